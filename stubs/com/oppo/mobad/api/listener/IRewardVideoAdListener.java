package com.oppo.mobad.api.listener;

/** Stand-in for the OPPO ad service's reward video answers. */
public interface IRewardVideoAdListener {
	void onAdSuccess();

	void onAdFailed(String errMsg);
}
