/*
 * Turns payment requests into single-pay calls to the game center SDK. The static payPlatform
 * packs the order fields into a Bundle and posts a COMMAND_PAY message to the handler made by the
 * constructor. SDKHandler unpacks it on that handler's thread and calls pay, which builds a
 * PayInfo and calls doSinglePay. The pay results are only logged. An instance must be constructed
 * before payPlatform is called, because mHandler starts as null.
 */
package com.jalnedex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class PlatformSDK {
	private static final int COMMAND_PAY = 1001;

	/**
	 * Both fields are static and are replaced each time an instance is created, so the most
	 * recently constructed instance is the one in use.
	 */
	private static Context mContext = null;
	private static Handler mHandler = null;

	public PlatformSDK(Context context) {
		mContext = context;
		mHandler = new SDKHandler();
	}

	/**
	 * pName fills both the goods name and the description, and the callback URL is read from
	 * Common at the moment the order is posted, not when it is paid.
	 */
	public static void payPlatform(String orderID, String pName, String param, int money, int flag) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("callback",Common.getCallBackUrl());
		data.putString("goodsName", pName);
		data.putString("goodsDes", pName);
		data.putInt("goodsPrice", money);
		data.putString("orderID", orderID);
		data.putInt("flag",flag);
		msg.setData(data);
		msg.what = COMMAND_PAY;
		mHandler.sendMessage(msg);
	}

	private void pay(String orderID, String goodsName, String goodsDes, int money, int nPayFlag, String callbackUrl) {
		// orderID is passed as both of the first two PayInfo arguments.
		PayInfo payInfo = new PayInfo(orderID, orderID, money);
		payInfo.setProductDesc(goodsDes);
		payInfo.setProductName(goodsName);
		payInfo.setCallbackUrl(callbackUrl);
		payInfo.setUseCachedChannel(true);
		// Flag 2 gives type 5 and flag 1 gives type 3; any other flag leaves the type PayInfo
		// already had.
		if (nPayFlag == 2) {
			payInfo.setType(5);
		} else if (nPayFlag == 1) {
			payInfo.setType(3);
		}
		GameCenterSDK.getInstance().doSinglePay(mContext, payInfo, new SinglePayCallback() {
			@Override
			public void onSuccess(String resultMsg) {
				Log.e("pay", "payOPPOEx onSuccess");
			}

			@Override
			public void onFailure(String resultMsg, int resultCode) {
				// 1004: payment cancelled by the user
				if (1004 != resultCode) {
					Log.e("pay", "resultMsg = " + resultMsg);
				} else {
					Log.e("pay", "cancel resultMsg = " + resultMsg);
				}
			}

			@Override
			public void onCallCarrierPay(PayInfo carrierPayInfo, boolean bySelectSMSPay) {
				Log.e("pay", "onCallCarrierPay resultMsg = " + bySelectSMSPay);
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private class SDKHandler extends Handler {
		/**
		 * The Bundle keys read here must match the ones written in payPlatform; any other message
		 * code is ignored.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COMMAND_PAY:
				Bundle paydata = msg.getData();
				PlatformSDK.this.pay(paydata.getString("orderID"), paydata.getString("goodsName"),
						paydata.getString("goodsDes"), paydata.getInt("goodsPrice"), paydata.getInt("flag"),
						paydata.getString("callback"));
				break;
			default:
				break;
			}
		}
	}

}
