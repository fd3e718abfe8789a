package com.lanvitor.android.gjty1.ui.home.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one click per half second, so a quick second tap does not repeat
 * the action.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
