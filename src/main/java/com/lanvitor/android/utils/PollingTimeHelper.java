package com.lanvitor.android.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's polling clock: on the main thread it ticks each registered call at its interval,
 * with the current time.
 */
public class PollingTimeHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void register(PollingCall call) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                call.onTick(System.currentTimeMillis());
                handler.postDelayed(this, call.getInterval() * 1000);
            }
        }, call.getInterval() * 1000);
    }
}
