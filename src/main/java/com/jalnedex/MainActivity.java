/*
 * Unity host activity that covers the player view with a static background image until HideSplash
 * removes it. It sends the module and ad flags to the Unity object GameManager, sets up the
 * payment and ad helpers, and exposes public methods that forward show and close requests to
 * AdManager and back-press handling to AppHandler. The static sharedInstance lets finishActivity
 * close this activity from anywhere.
 */
package com.jalnedex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nearme.game.sdk.GameCenterSDK;
import com.umeng.analytics.MobclickAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    private static final String TAG = "MainActivity";
    /**
     * Set in onCreate; finishActivity does nothing while it is still null.
     */
    public static MainActivity sharedInstance = null;

    private ImageView bgView = null;
    private View view = null;

    public static void finishActivity(){
        if (null != sharedInstance) {
            sharedInstance.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameCenterSDK.init("YOUR_GAME_CENTER_APP_SECRET", this);
        bgView = new ImageView(this);
        bgView.setBackgroundResource(R.mipmap.jalnedex);
        // The image is layered on the Unity view so that something is visible while the game
        // loads; HideSplash takes it off.
        mUnityPlayer.addView(bgView);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        sharedInstance = this;
        // Only a flag value of 2 triggers a message, and the argument sent is the string "2".
        if (Common.getModuleFlag() == 2) {
            UnityPlayer.UnitySendMessage("GameManager", "IsShowADButton", "2");
        }
        if (Common.getAdFlag() == 2) {
            UnityPlayer.UnitySendMessage("GameManager", "IsADButton", "2");
        }

        new AppHandler(this);
        // PlatformSDK stores this activity and a handler created on this thread in static fields,
        // so payPlatform only works after this line runs.
        new PlatformSDK(this);
        AdManager.getInstance().initBannerAndInterstitial(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void HideSplash() {
        Log.d(TAG, "HideSplash");
        // The views are removed by a task posted to the main looper, because view changes must
        // happen on the UI thread even if HideSplash is called from another thread.
        new Handler(Looper.getMainLooper()).post(new Runnable (){
            public void run() {
                Log.d(TAG, "HideSplash run");
                mUnityPlayer.removeView(bgView);
                mUnityPlayer.removeView(view);
                bgView = null;
                view = null;
            }
        });
    }

    public void showBannerStatic() {
        Log.d(TAG, "showBannerStatic");
        AdManager.showBannerStatic();
    }

    public void showInsertStatic() {
        Log.d(TAG, "showInsertStatic");
        AdManager.showInsertStatic();
    }

    public void showNativeStatic() {
        Log.d(TAG, "showNativeStatic");
        // Native requests are served by the same interstitial call as showInsertStatic.
        AdManager.showInsertStatic();
    }

    public void showNativeHallStatic() {
        Log.d(TAG, "showNativeHallStatic");
        // The hall native request also goes to the interstitial call.
        AdManager.showInsertStatic();
    }

    public void showVideoStatic() {
        Log.d(TAG, "showVideoStatic");
        AdManager.showVideoStatic();
    }

    public void closeBannerStatic() {
        Log.d(TAG, "closeBannerStatic");
        AdManager.closeBannerStatic();
    }

    public void onPressBack() {
        Log.d(TAG, "onPressBack");
        AppHandler.onPressBack();
    }
}
