/*
 * Stand-in for the company's Logan log library (not served): lines go to the Android log.
 */
package com.scorenet.sncomponent.loglib;

import android.util.Log;

public class Logan {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
