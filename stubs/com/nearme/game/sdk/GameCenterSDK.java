package com.nearme.game.sdk;

import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

/**
 * Stand-in for the OPPO game-center service (sign-in and pay), which can't be had here. Nobody is
 * signed in and nothing is paid: every call answers with a failure.
 */
public class GameCenterSDK {
	private static final String TAG = "GameCenterSDK";
	private static GameCenterSDK mInstance = new GameCenterSDK();

	public static void init(String appSecret, Context context) {
		Log.i(TAG, "init");
	}

	public static GameCenterSDK getInstance() {
		return mInstance;
	}

	public void doLogin(Context context, ApiCallback callback) {
		callback.onFailure("not signed in: no game-center service here", 1010);
	}

	public void doSinglePay(Context context, PayInfo payInfo, SinglePayCallback callback) {
		Log.i(TAG, "doSinglePay " + payInfo);
		callback.onFailure("not paid: no game-center service here", 1001);
	}
}
