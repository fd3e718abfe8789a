/*
 * Reads and writes strings, booleans and ints in the private preferences file "sp_util". Each call
 * looks the file up again through the app context. Writes use apply, so they return before the
 * value reaches disk, while reads in the same process see it at once. The one-argument getters
 * default to "", false and 0.
 */
package com.lanvitor.android.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvitor.android.common.baseapp.AppContext;

/**
 * The app's small settings, kept across restarts.
 */
public class SpUtil {
    private static final String NAME = "sp_util";

    /**
     * Resolved on every call, so AppContext must already hold a context before any method here
     * runs.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // Passing a null value removes the key, so a later getString returns the default.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * 0 when the key was never set.
     */
    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        // A key stored as another type throws ClassCastException instead of returning the default.
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
