/*
 * Width comes from the system display metrics and needs no context; height comes from the given
 * context's resources.
 */
package com.lanvitor.android.base;

import android.content.Context;
import android.content.res.Resources;

/**
 * The device's screen size.
 */
public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
