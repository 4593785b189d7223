/*
 * Follows the app's start chain. It builds each screen the previous one started and grants every
 * permission asked for. It then gives the main looper three seconds and reads the next started
 * screen, repeating until none is started. Finally it prints the last screen. Logs go to standard
 * output as they are made.
 */
package com.jalnedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric is the Android host here. It starts the app as a launcher tap
 * does, allows every permission asked for, and follows the screens the app starts. Run by
 * {@code mvn test -Dtest=LaunchApp}; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		// Logs made before the stream was set, such as the application's start, are printed here
		// once.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println(item.tag + ": " + item.msg);
		}
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = null;
		while (intent != null) {
			// asSubclass throws if the started component is not an Activity class on the test
			// classpath.
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup runs the whole start sequence up to resume and visible, so any permission
			// request made while starting has been recorded by the time it returns.
			activity = Robolectric.buildActivity(cls, intent).setup().get();
			PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
			if (request != null) {
				System.out.println("Permission request: " + Arrays.toString(request.requestedPermissions) + " -> allowed");
				shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
				int[] results = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED
				activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
			}
			// The sign-in answers on its own thread, which the looper below doesn't run, so real
			// time has to pass.
			Thread.sleep(500); // lets the sign-in thread answer
			// Three seconds of looper time lets delayed posts run, such as the splash ad's no-fill
			// answer; the tests allow the same span.
			shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
			// Passes over the system's permission screen, answered above.
			do {
				intent = shadowOf(activity).getNextStartedActivity();
			} while (intent != null && intent.getComponent() == null);
		}
		// Needs a launcher activity in the manifest: with no launch intent the loop never runs and
		// activity is still null here.
		System.out.println("Showing: " + activity.getClass().getSimpleName());
	}
}
