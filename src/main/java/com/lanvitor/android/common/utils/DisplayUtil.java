/*
 * dp2px rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 is
 * 27.5, giving 28 px.
 */
package com.lanvitor.android.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes for the device's screen.
 */
public class DisplayUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
