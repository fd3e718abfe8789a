/*
 * Stand-in for the company's Logan log library (not served): lines go to the Android log.
 */
package com.scorenet.sncomponent.loglib;

import android.util.Log;

public class Logan {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void log(String message) {
        Log.i("Logan", message);
    }

    /** A warning line. */
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    /** A line for the log file that is uploaded with the app's logs. */
    public static void write(String message) {
        Log.i("Logan", message);
    }
}
