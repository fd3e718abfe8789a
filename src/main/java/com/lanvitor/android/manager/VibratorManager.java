package com.lanvitor.android.manager;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvitor.android.common.baseapp.AppContext;

/**
 * A short vibration as feedback on a button press.
 */
public class VibratorManager {
    public static final VibratorManager INSTANCE = new VibratorManager();

    private final View.OnTouchListener vibrateOnPress = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            vibrate();
        }
        return false;
    };

    /**
     * Vibrates when the view, or one of its items, is pressed; the press goes on to the view.
     */
    public void attachVibration(View view) {
        view.setOnTouchListener(vibrateOnPress);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ((ViewGroup) view).getChildAt(i).setOnTouchListener(vibrateOnPress);
            }
        }
    }

    public void vibrate() {
        Vibrator vibrator = (Vibrator) AppContext.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(30);
        }
    }

    /**
     * A press on any tab of the tab bar vibrates.
     */
    public void attachTabVibration(View tabLayout) {
        if (tabLayout instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tabLayout;
            for (int i = 0; i < group.getChildCount(); i++) {
                attachTabVibration(group.getChildAt(i));
            }
        } else if (tabLayout != null) {
            attachView(tabLayout);
        }
    }

    /**
     * Each press on these views vibrates; their own click handling stays as it is.
     */

    public void attachView(View... views) {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    vibrate();
                }
                return false;
            });
        }
    }
}
