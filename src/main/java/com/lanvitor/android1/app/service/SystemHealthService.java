/*
 * Does a one-shot check each time it starts: if LiveReplayService reports it is not running, that
 * service is started again, and then this one stops itself.
 */
package com.lanvitor.android1.app.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.lanvitor.android.common.service.BaseService;

/**
 * Started by the scheduled job: brings the live service back when it is not running.
 */
public class SystemHealthService extends BaseService {
    public static final String SERVERNAME = "SystemHealthService";
    public static final String CHANNEL_ID = "com.lanvitor.android.SystemHealthService";

    @Override
    public void initService() {
        if (!LiveReplayService.isRunning()) {
            BaseService.startService(this, LiveReplayService.class);
        }
        // Runs on both paths, so the service never stays alive after the check.
        stopSelf();
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }
}
