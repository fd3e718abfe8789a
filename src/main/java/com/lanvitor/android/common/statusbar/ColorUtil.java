package com.lanvitor.android.common.statusbar;

import android.graphics.Color;

public class ColorUtil {

    /**
     * The overlay colour laid over the base colour with the overlay's alpha.
     */
    public static int blendColors(int overlay, int base) {
        float alpha = Color.alpha(overlay) / 255f;
        return Color.rgb(
                (int) (Color.red(overlay) * alpha + Color.red(base) * (1 - alpha)),
                (int) (Color.green(overlay) * alpha + Color.green(base) * (1 - alpha)),
                (int) (Color.blue(overlay) * alpha + Color.blue(base) * (1 - alpha)));
    }
}
