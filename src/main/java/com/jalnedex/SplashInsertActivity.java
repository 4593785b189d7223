/*
 * Splash ad screen that runs the same ad flow as LoginActivity but with no permission check and no
 * login. Whether the ad fails, cannot be created or is dismissed, the activity simply finishes,
 * which returns to whatever screen started it. As in LoginActivity, mCanJump, cleared in onPause
 * and set in onResume, holds a dismissal that happens while the activity is paused until it is
 * resumed, so it is never finished from the background.
 */
package com.jalnedex;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.umeng.analytics.MobclickAgent;
import com.jalnedex.util.AppData;

public class SplashInsertActivity extends Activity implements ISplashAdListener {
	private boolean mCanJump = false;
	private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		fetchSplashAd();
    }

	@Override
	public void onPause() {
		super.onPause();
		mCanJump = false;
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mCanJump) {
			next();
		}
		mCanJump = true;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		if (mSplashAd != null) {
			Log.d("SplashInsertActivity", "mSplashAd onDestroy");
			mSplashAd.destroyAd();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are consumed so that the ad cannot be skipped with keys.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return true;
			case KeyEvent.KEYCODE_HOME:
				return true;
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

    private void fetchSplashAd() {
		try {
			SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000)
					.setTitle(AppData.getInstance().getAppName())
					.setDesc("休闲游戏首选").build();
			mSplashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", this, splashAdParams);
		} catch (Exception e) {
			Log.w("ISplashAdListener", "", e);
			// If the ad cannot be created, the activity closes at once.
			finish();
		}
    }

    private void next() {
		// If the activity is in the foreground it finishes now; otherwise the flag is set so that
		// the next onResume calls next() again and finishes then.
		if (mCanJump) {
			finish();
		} else {
			mCanJump = true;
		}
    }

	@Override
	public void onAdShow() {
        Log.d("ISplashAdListener", "onAdShow");
	}

	@Override
	public void onAdFailed(String errMsg) {
        Log.d("ISplashAdListener", "onAdFailed errMsg="+(errMsg == null ? "null" : errMsg));
		// A failed ad closes the screen right away, without checking mCanJump.
		finish();
	}

	@Override
	public void onAdClick() {
        Log.d("ISplashAdListener", "onAdClick");
	}

	@Override
	public void onAdDismissed() {
        Log.d("ISplashAdListener", "onAdDismissed");
		next();
	}
}
