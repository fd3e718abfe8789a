/*
 * Stand-in for the SolarEngine attribution SDK (not served; analytics services are not rebuilt):
 * its logger, writing to the Android log.
 */
package com.reyun.solar.engine.utils;

import android.util.Log;

public class SolarEngineLogger {
    /** Whether debug lines are written. */
    public static boolean isDebugEnabled() {
        return Log.isLoggable("SolarEngine", Log.DEBUG);
    }

    /** A debug line. */
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    /** An error line. */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
