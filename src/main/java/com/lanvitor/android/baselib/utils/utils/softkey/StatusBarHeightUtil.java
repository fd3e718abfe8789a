/*
 * Resizes a view to a height in pixels by changing its current layout params and setting them
 * back, so the view is laid out again.
 */
package com.lanvitor.android.baselib.utils.utils.softkey;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes a status-bar spacer.
 */
public class StatusBarHeightUtil {

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
