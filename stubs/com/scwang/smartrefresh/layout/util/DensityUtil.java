/*
 * Stand-in for SmartRefreshLayout 1.x (not served): its density helper, turning dp into pixels for
 * the device's screen.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
