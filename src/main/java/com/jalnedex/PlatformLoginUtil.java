/*
 * Sends the game-center sign-in using the application context kept in AppData, so AppData.initData
 * must have run before login is called. Neither callback keeps the result or passes it on, so
 * callers can't learn whether sign-in worked.
 */
package com.jalnedex;

import android.util.Log;

import com.jalnedex.util.AppData;
import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

/**
 * Signs the player in to the game center. The answer is only logged.
 */
public class PlatformLoginUtil {
	private static final String TAG = "PlatformLoginUtil";
	private static PlatformLoginUtil mInstance = null;

	/**
	 * Made lazily; synchronized so that two threads asking at once still share one instance.
	 */
	public static synchronized PlatformLoginUtil getInstance() {
		if (mInstance == null) {
			mInstance = new PlatformLoginUtil();
		}
		return mInstance;
	}

	public void login() {
		Log.d(TAG, "login");
		GameCenterSDK.getInstance().doLogin(AppData.getInstance().getContext(), new ApiCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				Log.d(TAG, "login onSuccess resultMsg = " + resultMsg);
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				Log.e(TAG, "login onFailure resultCode = " + resultCode + " resultMsg = " + resultMsg);
			}
		});
	}
}
