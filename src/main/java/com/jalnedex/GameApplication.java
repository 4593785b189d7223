/*
 * Sets up the game center, ad and analytics SDKs, app data and the module flag when the app
 * starts, but only in the main process, since Android runs Application.onCreate in every process
 * the app owns. isMainProcess finds this pid among the running processes and checks that its name
 * matches the package name.
 */
package com.jalnedex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.GameCenterSDK;
import com.oppo.mobad.api.InitParams;
import com.oppo.mobad.api.MobAdManager;
import com.umeng.commonsdk.UMConfigure;
import com.jalnedex.util.AppData;

public class GameApplication extends Application {
	private boolean isMainProcess(Context context) {
		boolean ret = false;
		String processName = context.getPackageName();
		int pid = android.os.Process.myPid();
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
			Log.i("isMainProcess", "GameApplication onCreate pid:"+appProcess.pid + " process:"+appProcess.processName);
			// Both the pid and the process name must match, so a secondary process whose name
			// differs from the package name returns false and skips all SDK setup.
			if (appProcess.pid == pid && appProcess.processName.equalsIgnoreCase(processName)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		if (isMainProcess(this)) {
			GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);
			InitParams initParams = new InitParams.Builder().setDebug(false).build();
			MobAdManager.getInstance().init(this, "YOUR_MOBAD_APP_ID", initParams);
			UMConfigure.init(this, 1, "");
			AppData.getInstance().initData(Common.APP_ID, Common.PLATFORM_ID, this);
			// A stored local flag replaces Common.MODULE_FLAG only when it is positive; zero or a
			// negative value keeps the default.
			int localFlag = AppHandler.getLocalModuleFlag(this);
			if (localFlag > 0) {
				Log.d("GameApplication", "getLocalModuleFlag:" + localFlag);
				Common.MODULE_FLAG = localFlag;
			}
			Log.e("GameApplication", "##GameApplication init");
		}
	}
}
