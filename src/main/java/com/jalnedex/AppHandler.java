/*
 * Passes Unity's back press to MainActivity through a single handler kept in a static field. The
 * static onPressBack only queues a message, and handleMessage ends the game screen on the
 * handler's own thread. It also reads the module flag stored in the app's preferences.
 */
package com.jalnedex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Moves Unity's back request from the engine's thread onto the thread that created the handler.
 */
public class AppHandler {
	private static final int COMMAND_PRESS_BACK = 1;
	private static final String PREFS_NAME = "jalnedex";
	private static final String KEY_MODULE_FLAG = "module_flag";

	private static Handler mHandler = null;

	public AppHandler(Activity activity) {
		// Handler() with no looper binds to the creating thread's looper, so this must be built on
		// a thread that has one. Each new AppHandler replaces the shared handler.
		mHandler = new AppMsgHandler();
	}

	public static void onPressBack() {
		// Throws a NullPointerException if no AppHandler has been made yet.
		mHandler.sendEmptyMessage(COMMAND_PRESS_BACK);
	}

	/**
	 * The module flag stored in the app's preferences, 0 when none is stored.
	 */
	public static int getLocalModuleFlag(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_MODULE_FLAG, 0);
	}

	@SuppressLint("HandlerLeak")
	private class AppMsgHandler extends Handler {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case COMMAND_PRESS_BACK:
				MainActivity.finishActivity();
				break;
			default:
				break;
			}
		}
	}
}
