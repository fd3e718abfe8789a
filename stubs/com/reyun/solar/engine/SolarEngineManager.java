/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt):
 * it keeps the config it is started with and reports the start; nothing is sent anywhere.
 */
package com.reyun.solar.engine;

import android.app.Application;

import com.reyun.solar.engine.core.SolarEngine;

public class SolarEngineManager {
    private static final SolarEngineManager instance = new SolarEngineManager();
    private String channel;

    /** The manager. */
    public static SolarEngineManager getInstance() {
        return instance;
    }

    /** Sets the channel reported with every event. */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** Starts the SDK. */
    public void initialize(Application application, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        SolarEngine.getInstance().start(config);
        callback.onInitializationCompleted(0);
    }

    /** Stops the SDK. */
    public void release(Application application, String appKey) {
        SolarEngine.getInstance().start(null);
    }
}
