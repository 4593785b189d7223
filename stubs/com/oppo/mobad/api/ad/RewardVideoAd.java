package com.oppo.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.oppo.mobad.api.listener.IRewardVideoAdListener;

/** Stand-in for the OPPO reward video ad: every load answers no fill on the main looper. */
public class RewardVideoAd {
	private IRewardVideoAdListener mListener;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		mListener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				mListener.onAdFailed("no fill: no ad service here");
			}
		});
	}

	public void showAd() {
		Log.i("RewardVideoAd", "showAd");
	}
}
