package com.oppo.mobad.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OPPO ad service, which can't be had here. It only remembers which app
 * initialised it: ads are built for that app alone.
 */
public class MobAdManager {
	private static MobAdManager mInstance = new MobAdManager();
	private Context mContext;

	public static MobAdManager getInstance() {
		return mInstance;
	}

	public void init(Context context, String appId, InitParams initParams) {
		Log.i("MobAdManager", "init appId=" + appId + " debug=" + initParams.mDebug);
		mContext = context.getApplicationContext();
	}

	public boolean isInitFor(Context context) {
		return mContext != null && mContext == context.getApplicationContext();
	}
}
