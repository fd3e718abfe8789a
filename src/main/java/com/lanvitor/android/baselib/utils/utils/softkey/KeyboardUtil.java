package com.lanvitor.android.baselib.utils.utils.softkey;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * The soft keyboard's height: measured from the window while the keyboard is up and remembered
 * for the panels that take its place.
 */
public class KeyboardUtil {
    private static final String PREFS = "keyboard";
    private static final String KEY_HEIGHT = "height";
    private static final int DEFAULT_HEIGHT_DP = 260;

    /** Measures the keyboard now up, remembers its height and gives it to the panel. */
    public static void syncPanelHeight(Activity activity, View panel) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight() - visible.bottom;
        if (height > 0) {
            activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_HEIGHT, height).apply();
        }
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        params.height = getKeyboardHeight(activity);
        panel.setLayoutParams(params);
    }

    /** The keyboard's last measured height, or a usual one before the first. */
    public static int getKeyboardHeight(Context context) {
        int fallback = (int) (DEFAULT_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_HEIGHT, fallback);
    }
}
