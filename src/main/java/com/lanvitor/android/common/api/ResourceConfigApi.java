package com.lanvitor.android.common.api;

/**
 * The app's resource config.
 */
public class ResourceConfigApi {
    /** The current time, in ms. */
    public static long getServerTime() {
        return System.currentTimeMillis();
    }
}
