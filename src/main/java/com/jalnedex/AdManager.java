/*
 * Keeps one shared instance holding the game activity, its banner and the latest reward video ad.
 * initBannerAndInterstitial must run first, because every static show or close call posts through
 * the stored activity, and before that mActivity is null and the call throws a
 * NullPointerException. The banner view is built once and afterwards only switched between GONE
 * and VISIBLE. The interstitial is handed to SplashInsertActivity. Each video request builds a
 * fresh RewardVideoAd, which is shown once it has loaded.
 */
package com.jalnedex;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.mobad.api.ad.BannerAd;
import com.oppo.mobad.api.ad.RewardVideoAd;
import com.oppo.mobad.api.listener.IRewardVideoAdListener;

/**
 * Banner, interstitial and reward video ads of the game screen. Unity calls the static methods
 * from the engine's thread; their work runs on the UI thread.
 */
public class AdManager {
	private static final String TAG = "AdManager";
	private static AdManager mInstance = null;

	private Activity mActivity = null;
	private BannerAd mBannerAd = null;
	private RewardVideoAd mRewardVideoAd = null;

	/**
	 * Made lazily and synchronized, so the engine's thread and the UI thread get the same
	 * instance.
	 */
	public static synchronized AdManager getInstance() {
		if (mInstance == null) {
			mInstance = new AdManager();
		}
		return mInstance;
	}

	/**
	 * Adds the banner at the bottom of the game screen, hidden until showBannerStatic.
	 */
	public void initBannerAndInterstitial(Activity activity) {
		mActivity = activity;
		mBannerAd = new BannerAd(activity, "YOUR_BANNER_POS_ID");
		mBannerAd.getAdView().setVisibility(View.GONE);
		// The view spans the full width and is as tall as its content, pinned to the bottom of the
		// content frame over the game view; it is added last, so it is drawn on top.
		activity.addContentView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	private static void runOnUiThread(Runnable runnable) {
		// Activity.runOnUiThread runs the task at once when already on the UI thread and otherwise
		// queues it there.
		getInstance().mActivity.runOnUiThread(runnable);
	}

	public static void showBannerStatic() {
		runOnUiThread(new Runnable() {
			public void run() {
				getInstance().mBannerAd.getAdView().setVisibility(View.VISIBLE);
				// Each show asks for a new ad in the same view, so showing twice loads twice.
				getInstance().mBannerAd.loadAd();
			}
		});
	}

	public static void closeBannerStatic() {
		runOnUiThread(new Runnable() {
			public void run() {
				// Only hides the view; nothing is unloaded, and the next show loads again.
				getInstance().mBannerAd.getAdView().setVisibility(View.GONE);
			}
		});
	}

	/**
	 * The interstitial is a splash ad shown over the game by SplashInsertActivity.
	 */
	public static void showInsertStatic() {
		runOnUiThread(new Runnable() {
			public void run() {
				Activity activity = getInstance().mActivity;
				activity.startActivity(new Intent(activity, SplashInsertActivity.class));
			}
		});
	}

	public static void showVideoStatic() {
		runOnUiThread(new Runnable() {
			public void run() {
				getInstance().loadVideo();
			}
		});
	}

	private void loadVideo() {
		// Every call replaces mRewardVideoAd. The listener shows the ad through that field once
		// loading succeeds, and logs a failure, so nothing is sent back to the game either way.
		mRewardVideoAd = new RewardVideoAd(mActivity, "YOUR_REWARD_VIDEO_POS_ID", new IRewardVideoAdListener() {
			@Override
			public void onAdSuccess() {
				Log.d(TAG, "reward video onAdSuccess");
				mRewardVideoAd.showAd();
			}

			@Override
			public void onAdFailed(String errMsg) {
				Log.e(TAG, "reward video onAdFailed errMsg = " + errMsg);
			}
		});
		// loadAd only starts loading; the listener gets the outcome later.
		mRewardVideoAd.loadAd();
	}
}
