/*
 * Stand-in for the toast helper the app takes from its player library (com.player.util, not
 * served): shows a toast on the application context.
 */
package com.player.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvitor.android.common.baseapp.AppContext;

public class ToastUtils {

    public static void showShort(String message) {
        show(AppContext.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(String message) {
        show(AppContext.getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        show(AppContext.getContext().getString(resId));
    }

    /**
     * Any duration above LENGTH_SHORT shows the toast long. Empty messages show nothing.
     */
    public static void show(Context context, String message, int duration) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context.getApplicationContext(), message,
                    duration > Toast.LENGTH_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        }
    }
}
