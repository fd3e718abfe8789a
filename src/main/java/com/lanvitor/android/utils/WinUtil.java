/*
 * Reads the current display's width in pixels from the context's resources.
 */
package com.lanvitor.android.utils;

import android.content.Context;

/**
 * The screen's size.
 */
public class WinUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
