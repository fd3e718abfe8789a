/*
 * Reads a string from the preferences file named after the package plus "_preferences", returning
 * defValue when the key is absent.
 */
package com.lanvitor.android.common.utils;

import android.content.Context;

import com.lanvitor.android.common.baseapp.AppContext;

/**
 * Values kept in the app's default preferences.
 */
public class AndroidSpUtils {

    public static String getString(String key, String defValue) {
        Context context = AppContext.getContext();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString(key, defValue);
    }
}
