package com.lanvitor.android.baselib.utils;

import android.view.View;

/**
 * Keeps the soft keyboard with its text field: a view bound here takes no focus when tapped.
 */
public class SoftInputUtils {

    public static void bind(View view) {
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }
}
