package com.lanvitor.android.baselib.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Holds the blurred overlay laid over a screen while a dialog shows.
 */
public class BlurScreenUtils {
    private View blurView;

    public void clearBlur() {
        if (blurView != null && blurView.getParent() instanceof ViewGroup) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
        }
        blurView = null;
    }
}
