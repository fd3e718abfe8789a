package com.lanvitor.android.gjty1.ui.home.utils;

import android.view.View;
import android.view.ViewGroup;

public class StatusBarHeightUtil {

    /**
     * Sizes the spacer view to the status bar height and shows it.
     */
    public static void setStatusBarHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
        view.setVisibility(View.VISIBLE);
    }
}
