package com.nearme.game.sdk.common.model.biz;

/** Stand-in for the game-center service's pay order. */
public class PayInfo {
	private String mOrder;
	private String mAttach;
	private int mAmount;
	private String mProductName;
	private String mProductDesc;
	private String mCallbackUrl;
	private boolean mUseCachedChannel;
	private int mType = 0;

	public PayInfo(String order, String attach, int amount) {
		mOrder = order;
		mAttach = attach;
		mAmount = amount;
	}

	public void setProductName(String productName) {
		mProductName = productName;
	}

	public void setProductDesc(String productDesc) {
		mProductDesc = productDesc;
	}

	public void setCallbackUrl(String callbackUrl) {
		mCallbackUrl = callbackUrl;
	}

	public void setUseCachedChannel(boolean useCachedChannel) {
		mUseCachedChannel = useCachedChannel;
	}

	public void setType(int type) {
		mType = type;
	}

	@Override
	public String toString() {
		return "order=" + mOrder + " attach=" + mAttach + " amount=" + mAmount + " name=" + mProductName
				+ " desc=" + mProductDesc + " type=" + mType + " callbackUrl=" + mCallbackUrl
				+ " useCachedChannel=" + mUseCachedChannel;
	}
}
