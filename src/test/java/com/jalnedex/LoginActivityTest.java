/*
 * Drives LoginActivity and SplashInsertActivity under Robolectric. It covers which permissions
 * they ask for, what a refusal shows, and how sign-in and the splash ad's answer lead on to
 * MainActivity. It also checks what happens when the ad ends while the screen is paused, and that
 * back and home don't close either screen. The checks read the intents an activity started; they
 * never build the next screen.
 */
package com.jalnedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * The three permissions in the order the login screen puts them in its request.
	 */
	private static final String[] ALL = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION };

	/**
	 * Grants go to the shadow application, whose permission checks the activity then sees; they
	 * last for the rest of the test.
	 */
	private static void grant(String... permissions) {
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	/** The next screen the app started, passing over the system's permission screen. */
	static String nextScreen(Activity activity) {
		Intent intent;
		do {
			// getNextStartedActivity removes each intent it returns, so a later call sees only
			// screens started after this one.
			intent = shadowOf(activity).getNextStartedActivity();
		} while (intent != null && intent.getComponent() == null);
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void asksOnlyMissingPermissions() {
		// With READ_PHONE_STATE already held, the request holds only the other two, in ALL's
		// order.
		grant(Manifest.permission.READ_PHONE_STATE);
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		assertArrayEquals(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION },
				shadowOf(activity).getLastRequestedPermission().requestedPermissions);
	}

	@Test
	public void allGrantedSignsInAndSplashAnswerStartsGame() throws Exception {
		grant(ALL);
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		// Nothing is asked when everything is held, so sign-in starts right away.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		// The sign-in answer comes from another thread, so the log is polled up to 50 times at 100
		// ms, five seconds in all.
		for (int i = 0; i < 50 && !MainActivityTest.logged("PlatformLoginUtil", "login onFailure"); i++) {
			Thread.sleep(100);
		}
		assertTrue(MainActivityTest.logged("PlatformLoginUtil", "login onFailure"));
		// The game screen waits for the splash ad's answer, which needs looper time, so nothing
		// has started yet.
		assertNull(nextScreen(activity));
		// Three seconds lets the splash ad's delayed answer run; the screen then starts
		// MainActivity and finishes itself.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), nextScreen(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void refusalShowsDialogThatAsksAgainAndLocationIsNotRequired() {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// Nothing is granted in this test, so the request holds all three names, and each gets its
		// own denied entry.
		int[] denied = { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED };
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back and outside taps can't close the dialog; only its text_desc view does.
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(((TextView) dialog.findViewById(R.id.text_name)).getText().toString().contains("Jalnedex"));
		dialog.findViewById(R.id.text_desc).performClick();
		assertFalse(dialog.isShowing());
		// Tapping text_desc asks again, so a new request is recorded in place of the old one.
		assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

		// Location alone may stay refused.
		grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The answer is the same all-denied array as before; only the grants now held differ, and
		// the game screen still has to follow.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertEquals(MainActivity.class.getName(), nextScreen(activity));
	}

	@Test
	public void dismissalWhilePausedJumpsOnNextResume() {
		// onAdDismissed is called straight from the test, as the splash ad's listener would call
		// it.
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
		login.pause();
		login.get().onAdDismissed();
		// While paused, the move to the game screen is held back; the resume below performs it.
		assertNull(nextScreen(login.get()));
		login.resume();
		assertEquals(MainActivity.class.getName(), nextScreen(login.get()));

		// SplashInsertActivity keeps the same rule, but it finishes instead of starting a screen.
		ActivityController<SplashInsertActivity> insert = Robolectric.buildActivity(SplashInsertActivity.class).setup();
		insert.pause();
		insert.get().onAdDismissed();
		assertFalse(insert.get().isFinishing());
		insert.resume();
		assertTrue(insert.get().isFinishing());
	}

	@Test
	public void backAndHomeAreConsumed() {
		Activity[] screens = { Robolectric.setupActivity(LoginActivity.class), Robolectric.setupActivity(SplashInsertActivity.class) };
		for (Activity screen : screens) {
			// Both halves of the press are sent, since Activity handles back when the key is
			// released.
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertFalse(screen.isFinishing());
			// The system normally keeps HOME from apps, so onKeyDown is called directly to check
			// that it reports the key as handled.
			assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		}
	}

	/** Without GameApplication's init the ad service can't build a splash ad. */
	@Test
	@Config(application = Application.class)
	public void splashAdThatCannotBeBuiltGoesStraightOn() {
		// A plain Application replaces the app's own, so the ad service is never initialised and
		// building a SplashAd throws. Both screens still have to go on at once, with no looper
		// time: login starts MainActivity and the insert screen finishes.
		grant(ALL);
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		assertEquals(MainActivity.class.getName(), nextScreen(login));
		assertTrue(login.isFinishing());
		assertTrue(Robolectric.setupActivity(SplashInsertActivity.class).isFinishing());
	}
}
