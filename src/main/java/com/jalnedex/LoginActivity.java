/*
 * Launch splash screen that gets runtime permissions, starts the platform login and shows a splash
 * ad before handing off to MainActivity. On API 23 and above the permission check must pass before
 * fetchSplashAd runs; below that it runs at once. The ad reports back through this activity's
 * ISplashAdListener callbacks: a failure jumps straight to MainActivity, while a dismissal goes
 * through next(). The mCanJump flag, cleared in onPause and set in onResume, makes next() wait
 * until the activity is in the foreground before it leaves.
 */
package com.jalnedex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.oppo.mobad.api.ad.SplashAd;
import com.oppo.mobad.api.listener.ISplashAdListener;
import com.oppo.mobad.api.params.SplashAdParams;
import com.umeng.analytics.MobclickAgent;
import com.jalnedex.util.AppData;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends Activity implements ISplashAdListener {
	private static final String TAG = "LoginActivity";
	/**
	 * True only while the activity is resumed. next() reads it to decide whether to leave now or
	 * to defer the jump to the next onResume.
	 */
	private boolean mCanJump = false;
	private SplashAd mSplashAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
		    fetchSplashAd();
        }
    }

    /**
     * Matched in onRequestPermissionsResult so that only this request's result is handled.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 0x5F;
    /**
     * Collects only the permissions not yet granted and requests them in one batch. Location is
     * requested, but hasNecessaryPMSGranted does not require it, so denying only location still
     * lets the splash continue.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAd();
        } else {
            // requestPermissions takes an array, so the list is copied into one of the same size.
            String[] temp = new String[lackedPermission.size()];
            lackedPermission.toArray(temp);
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSIONS_CODE:
                // Only phone state and storage count here. If either is denied, a dialog with no
                // title that cannot be cancelled explains why it needs them, and tapping its
                // text_desc view re-runs the request, so the splash cannot move on until both are
                // granted.
                if (hasNecessaryPMSGranted()) {
                    fetchSplashAd();
                } else {
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    View contentView = LayoutInflater.from(this).inflate(R.layout.pms_layout, null);
                    Display display = getWindowManager().getDefaultDisplay();
                    // The dialog height is 20% of the display height; for example, 1920 px gives
                    // 1920 * 20 / 100 = 384 px.
                    int height = display.getHeight() * 20 / 100;
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                    dialog.setContentView(contentView, layoutParams);
                    TextView textContent = dialog.findViewById(R.id.text_name);
                    String str = "为了保证您正常，安全的使用"+ AppData.getInstance().getAppName()+"，请允许我们获取您的电话权限，存储空间权限。拒绝授权将无法使用"+AppData.getInstance().getAppName();
                    textContent.setText(str);
                    TextView textView = dialog.findViewById(R.id.text_desc);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.cancel();
                            checkAndRequestPermission();
                        }
                    });
                    dialog.show();
                }
                break;
        }
    }

    private boolean hasNecessaryPMSGranted() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    @Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	protected void onStart() {
		Log.i(TAG, "onStart");
		super.onStart();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause");
		super.onPause();
		// Clearing the flag here means an ad dismissal that arrives while the activity is in the
		// background is deferred, not acted on.
		mCanJump = false;
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume");
		super.onResume();
		// The first onResume finds the flag false and only sets it. A later onResume finds it true
		// only if next() set it while paused, and in that case it completes the deferred jump.
		if (mCanJump) {
			next();
		}
		mCanJump = true;
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (mSplashAd != null) {
            Log.d(TAG, "mSplashAd onDestroy");
			mSplashAd.destroyAd();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and Home are consumed so that key presses cannot leave the splash before the ad
		// flow ends.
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
        // Login runs on its own thread alongside the ad fetch. Any exception is only logged, so
        // the splash flow continues whether login succeeds or not.
        Thread thread = new Thread(){
            public void run() {
                try {
                    PlatformLoginUtil.getInstance().login();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        };
        thread.start();

        try {
			// The ad fetch waits at most 3000 ms.
			SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(3000)
					.setTitle(AppData.getInstance().getAppName()).setDesc("休闲游戏首选").build();
			// This activity is passed as the listener, so the ad's result comes back through
			// onAdShow, onAdFailed and onAdDismissed.
			mSplashAd = new SplashAd(this, "YOUR_SPLASH_POS_ID", this, splashAdParams);
		} catch (Exception e) {
        	// If the ad cannot even be created, the game opens at once rather than leaving the
        	// user on a blank splash.
        	Log.w(TAG, "", e);
			Intent intent = new Intent(this, com.jalnedex.MainActivity.class);
			startActivity(intent);
			finish();
		}
    }

    private void next() {
		// Example: if the ad is dismissed while paused, mCanJump is false, so it is set to true
		// here; the next onResume sees true and calls next() again, which then opens MainActivity.
		if (mCanJump) {
			Intent intent = new Intent(this, com.jalnedex.MainActivity.class);
			startActivity(intent);
			finish();
		} else {
			mCanJump = true;
		}
    }

	@Override
	public void onAdShow() {
        Log.d(TAG, "onAdShow");
	}

	@Override
	public void onAdFailed(String errMsg) {
        Log.d(TAG, "onAdFailed errMsg="+(errMsg == null ? "null" : errMsg));
		// A failed ad does not check mCanJump and goes to the game immediately.
		Intent intent = new Intent(this, com.jalnedex.MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onAdClick() {
        Log.d(TAG, "onAdClick");
	}

	@Override
	public void onAdDismissed() {
        Log.d(TAG, "onAdDismissed");
		next();
	}
}
