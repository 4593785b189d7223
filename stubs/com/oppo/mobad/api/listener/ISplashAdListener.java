package com.oppo.mobad.api.listener;

/** Stand-in for the OPPO ad service's splash ad answers. */
public interface ISplashAdListener {
	void onAdShow();

	void onAdFailed(String errMsg);

	void onAdClick();

	void onAdDismissed();
}
