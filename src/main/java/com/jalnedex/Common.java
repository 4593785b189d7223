/*
 * Holds fixed IDs and the pay callback URL, plus two public mutable flags that start at 1. The
 * tests expect the app's start to replace MODULE_FLAG with a stored value when that value is
 * positive.
 */
package com.jalnedex;

/**
 * Channel settings of the game. The flags go to Unity when they equal 2 (see MainActivity).
 */
public class Common {
	public static final String APP_ID = "YOUR_APP_ID";
	public static final String PLATFORM_ID = "YOUR_PLATFORM_ID";
	private static final String CALLBACK_URL = "YOUR_PAY_CALLBACK_URL";

	public static int MODULE_FLAG = 1;
	public static int AD_FLAG = 1;

	public static int getModuleFlag() {
		return MODULE_FLAG;
	}

	public static int getAdFlag() {
		return AD_FLAG;
	}

	public static String getCallBackUrl() {
		return CALLBACK_URL;
	}
}
