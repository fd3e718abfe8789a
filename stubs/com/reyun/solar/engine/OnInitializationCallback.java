/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt).
 */
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    /** 0 when the SDK started. */
    void onInitializationCompleted(int code);
}
