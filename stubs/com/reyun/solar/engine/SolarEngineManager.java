/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt):
 * it keeps the config it is started with and reports the start; nothing is sent anywhere.
 * Its members keep the short names the app calls them by.
 */
package com.reyun.solar.engine;

import android.app.Application;

import com.reyun.solar.engine.core.SolarEngine;

public class SolarEngineManager {
    private static final SolarEngineManager instance = new SolarEngineManager();
    private String channel;

    /** The manager. */
    public static SolarEngineManager d() {
        return instance;
    }

    /** Sets the channel reported with every event. */
    public void g(String channel) {
        this.channel = channel;
    }

    /** Starts the SDK. */
    public void e(Application application, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        SolarEngine.z().start(config);
        callback.a(0);
    }

    /** Stops the SDK. */
    public void f(Application application, String appKey) {
        SolarEngine.z().start(null);
    }
}
