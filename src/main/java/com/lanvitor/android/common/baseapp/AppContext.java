package com.lanvitor.android.common.baseapp;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.lanvitor.android.common.service.BaseService;
import com.lanvitor.android.common.thirdparty.solar.SolarEngineUtil;
import com.lanvitor.android.common.thirdparty.umeng.UmengUtil;
import com.lanvitor.android.manager.RouteManager;
import com.lanvitor.android1.app.service.ScheduleService;
import com.lanvitor.android1.app.service.SystemHealthService;

/**
 * The app's Application: keeps the application context for the static helpers and starts the
 * SDKs at launch, and the live service with the job that brings it back when it stops.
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
        JobScheduler scheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(1, new ComponentName(this, ScheduleService.class))
                .setPeriodic(15 * 60 * 1000).build());
        BaseService.startService(this, SystemHealthService.class);
    }
}
