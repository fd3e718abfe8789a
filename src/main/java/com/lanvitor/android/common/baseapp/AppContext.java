package com.lanvitor.android.common.baseapp;

import android.app.Application;
import android.content.Context;

import com.lanvitor.android.common.thirdparty.solar.SolarEngineUtil;
import com.lanvitor.android.common.thirdparty.umeng.UmengUtil;
import com.lanvitor.android.manager.RouteManager;

/**
 * The app's Application: keeps the application context for the static helpers and starts the
 * SDKs at launch.
 */
public class AppContext extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RouteManager.INSTANCE.init(this);
        UmengUtil.preInit();
        UmengUtil.initSdk();
        SolarEngineUtil.init(this);
    }
}
