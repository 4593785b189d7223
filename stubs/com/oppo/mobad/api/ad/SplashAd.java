package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oppo.mobad.api.MobAdManager;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the OPPO splash ad. No ad network can be asked here, so every request answers no
 * fill on the main looper once its fetch timeout has passed. It can't be built before the ad
 * service is initialised for the app.
 */
public class SplashAd {
	public SplashAd(Activity activity, String posId, final ISplashAdListener listener, final SplashAdParams params) {
		if (!MobAdManager.getInstance().isInitFor(activity)) {
			throw new IllegalStateException("MobAdManager is not initialised");
		}
		Log.i("SplashAd", "fetch posId=" + posId + " title=" + params.mTitle + " timeout=" + params.mFetchTimeout);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				listener.onAdFailed("no fill: no ad service answered in " + params.mFetchTimeout + " ms");
			}
		}, params.mFetchTimeout);
	}

	public void destroyAd() {
		Log.i("SplashAd", "destroyAd");
	}
}
