package com.lanvitor.android.manager;

import android.content.Context;
import android.os.Vibrator;

import com.lanvitor.android.common.baseapp.AppContext;

/**
 * A short vibration as feedback on a button press.
 */
public class VibratorManager {
    public static final VibratorManager INSTANCE = new VibratorManager();

    public void vibrate() {
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(30);
        }
    }
}
