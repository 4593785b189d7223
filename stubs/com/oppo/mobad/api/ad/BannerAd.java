package com.oppo.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the OPPO banner ad: a solid colour band in its place, and no ad to load into it.
 */
public class BannerAd {
	private View mAdView;
	private String mPosId;

	public BannerAd(Activity activity, String posId) {
		mPosId = posId;
		mAdView = new View(activity);
		mAdView.setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
		mAdView.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
	}

	public View getAdView() {
		return mAdView;
	}

	public void loadAd() {
		Log.i("BannerAd", "loadAd posId=" + mPosId + ": no fill, no ad service here");
	}
}
