/*
 * Stand-in for android-zxingLibrary's camera (not served; the camera is a device). It keeps the
 * frame the scanner reads codes in, a square in the middle of the screen, and the torch setting.
 */
package com.uuzuche.lib_zxing.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public class CameraManager {
    private static CameraManager instance;
    private final Rect framingRect;
    private boolean torch;

    private CameraManager(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int size = metrics.widthPixels * 5 / 8;
        int left = (metrics.widthPixels - size) / 2;
        int top = (metrics.heightPixels - size) / 3;
        framingRect = new Rect(left, top, left + size, top + size);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return instance;
    }

    public Rect getFramingRect() {
        return framingRect;
    }

    public void setTorch(boolean on) {
        torch = on;
    }
}
