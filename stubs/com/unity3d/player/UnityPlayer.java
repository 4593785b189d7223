package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's view. No engine runs here, so messages to its scripts are only
 * logged.
 */
public class UnityPlayer extends FrameLayout {
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("UnityPlayer", "UnitySendMessage " + object + " " + method + " " + message);
	}
}
