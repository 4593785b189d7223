/*
 * A lazily made singleton that initData fills with the application context and the app's name from
 * resources. Both getters return null until initData has run, and PlatformLoginUtil's sign-in
 * depends on that context.
 */
package com.jalnedex.util;

import android.content.Context;

import com.jalnedex.R;

/**
 * App-wide data set once by GameApplication.
 */
public class AppData {
	private static AppData mInstance = null;
	private Context mContext = null;
	private String mAppName = null;

	public static synchronized AppData getInstance() {
		if (mInstance == null) {
			mInstance = new AppData();
		}
		return mInstance;
	}

	public void initData(String appId, String platformId, Context context) {
		// Keeps the application context rather than the caller's, so an activity passed in isn't
		// held after it ends.
		mContext = context.getApplicationContext();
		mAppName = context.getString(R.string.app_name);
	}

	public Context getContext() {
		return mContext;
	}

	public String getAppName() {
		return mAppName;
	}
}
