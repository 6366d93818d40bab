/*
 * Runs once at process start to prepare shared state before any screen opens. It loads the saved
 * server address into Constant, records the screen size, creates the map marker helper and starts
 * the push service. It then hooks every activity's create and destroy into AppManager, so the app
 * can later finish all open screens together.
 */
package com.garrora.universalthingssystem.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.garrora.universalthingssystem.common.AppManager;
import com.garrora.universalthingssystem.ui.service.MyIntentService;
import com.garrora.universalthingssystem.utils.BaiduMarkerUtil.BaiduMarkerUtils;
import com.garrora.universalthingssystem.utils.SPUtils;
import com.igexin.sdk.PushManager;

/**
 * 应用入口：初始化 SP、恢复服务器地址、屏幕尺寸、地图标记和推送，并把每个 Activity 登记到 AppManager。
 */
public class BaseApplication extends Application {

    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    @Override
    public void onCreate() {
        super.onCreate();
        // SPUtils must be initialised first, because the next line reads the saved address through
        // it.
        SPUtils.init(this);
        //恢复 HostSettingActivity 保存的服务器地址
        String baseUrl = SPUtils.getString("base_url");
        // A missing or empty saved value keeps the built-in default address. This has to run
        // before RetrofitHelper first builds its service, because BASE_URL is read only at that
        // moment.
        if (baseUrl != null && !baseUrl.isEmpty()) {
            Constant.BASE_URL = baseUrl;
        }
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Pixel sizes of the display at launch, kept in static fields for other classes.
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        Constant.mBaiduMarkerUtils = BaiduMarkerUtils.getInstance(this);
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, MyIntentService.class);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
