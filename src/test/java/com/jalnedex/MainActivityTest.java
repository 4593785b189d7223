/*
 * Checks MainActivity's bridge methods by calling them from a separate thread, as the engine does,
 * and then running what they posted to the main looper. It covers the splash image over the Unity
 * view, which flags reach Unity, the banner's show and hide, the three interstitial calls, the
 * reward video and pay answers, and the back press. Its logged helper also serves the other tests
 * for reading Robolectric's log.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Unity's calls, made as the engine makes them: from its own thread. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Matches the tag exactly but the message only in part; the log holds everything since
			// the last ShadowLog.clear.
			if (item.tag.equals(tag) && item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the call on another thread, then lets the main looper run what it posted. */
	private static void fromEngine(Runnable call) throws InterruptedException {
		Thread engine = new Thread(call);
		engine.start();
		// join makes sure the call has finished and posted its work before the looper runs;
		// without it, the idle could run before the post arrives.
		engine.join();
		// idle runs only work that is already due; delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void resetFlags() {
		// Both flags are static and the tests change them, so they go back to 1 for later tests.
		Common.MODULE_FLAG = 1;
		Common.AD_FLAG = 1;
	}

	@Test
	public void imageCoversUnityViewUntilHideSplash() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The content frame's first child is the Unity view, and the splash image is its last
		// child.
		ViewGroup unity = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(unity instanceof UnityPlayer);
		assertTrue(unity.getChildAt(unity.getChildCount() - 1) instanceof ImageView);
		fromEngine(activity::HideSplash);
		// No children are left: the image was the only child of the Unity view here.
		assertEquals(0, unity.getChildCount());
	}

	@Test
	public void onlyFlagsEqualToTwoGoToUnity() {
		// MODULE_FLAG 2 reaches Unity as "GameManager IsShowADButton 2". AD_FLAG keeps its default
		// 1, so no IsADButton message is sent.
		Common.MODULE_FLAG = 2;
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(logged("UnityPlayer", "GameManager IsShowADButton 2"));
		assertFalse(logged("UnityPlayer", "IsADButton"));
	}

	@Test
	public void bannerShownAtBottomWithAdThenHidden() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is the last view added to the content frame, after the Unity view.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.GONE, banner.getVisibility());
		fromEngine(activity::showBannerStatic);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// Showing the banner also asks for an ad every time.
		assertTrue(logged("BannerAd", "loadAd"));
		fromEngine(activity::closeBannerStatic);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialOpensSplashInsertWhichFinishesOnAnswer() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The native and hall calls open the same screen as the interstitial.
		Runnable[] calls = { activity::showInsertStatic, activity::showNativeStatic, activity::showNativeHallStatic };
		for (Runnable call : calls) {
			fromEngine(call);
			assertEquals(SplashInsertActivity.class.getName(), LoginActivityTest.nextScreen(activity));
		}
		SplashInsertActivity insert = Robolectric.setupActivity(SplashInsertActivity.class);
		assertFalse(insert.isFinishing());
		// The insert screen ends by itself once the splash ad's answer arrives within the three
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertTrue(insert.isFinishing());
	}

	@Test
	public void rewardVideoAnswerIsLogged() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		fromEngine(activity::showVideoStatic);
		// The video load fails, and the answer is only logged by AdManager's listener.
		assertTrue(logged("AdManager", "reward video onAdFailed"));
	}

	@Test
	public void payReachesPayCallOnMainThreadWithTypeByFlag() throws Exception {
		Robolectric.setupActivity(MainActivity.class);
		// Each pair is the flag given to payPlatform and the pay type expected: 2 gives 5, 1 gives
		// 3, 0 gives 0. For flag 2 the order and attach are both o2, the amount is 600, and the
		// name and description are both gold.
		int[][] flagToType = { { 2, 5 }, { 1, 3 }, { 0, 0 } };
		for (int[] pair : flagToType) {
			ShadowLog.clear();
			Thread engine = new Thread(() -> PlatformSDK.payPlatform("o" + pair[0], "gold", "", 600, pair[0]));
			engine.start();
			engine.join();
			// Nothing reaches the game-center service until the main looper runs, because
			// payPlatform only posts the pay.
			assertFalse(logged("GameCenterSDK", "doSinglePay"));
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(logged("GameCenterSDK", "order=o" + pair[0] + " attach=o" + pair[0] + " amount=600 name=gold desc=gold type="
					+ pair[1] + " callbackUrl=" + Common.getCallBackUrl()));
			// The pay answer is logged under the "pay" tag, whatever it says.
			assertTrue(logged("pay", "resultMsg = "));
		}
	}

	@Test
	public void backEndsGameScreen() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		fromEngine(activity::onPressBack);
		assertTrue(activity.isFinishing());
	}
}
