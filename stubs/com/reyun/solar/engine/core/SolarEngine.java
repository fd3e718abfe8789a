/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 */
package com.reyun.solar.engine.core;

import com.reyun.solar.engine.SolarEngineConfig;

public class SolarEngine {
    private static final SolarEngine instance = new SolarEngine();
    private SolarEngineConfig config;

    /** The running SDK. */
    public static SolarEngine getInstance() {
        return instance;
    }

    /** The config it was started with, null when not started. */
    public SolarEngineConfig getConfig() {
        return config;
    }

    public void start(SolarEngineConfig config) {
        this.config = config;
    }
}
