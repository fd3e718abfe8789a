package com.lanvitor.android.gee;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

/**
 * The human check (captcha) shown before a verification code is sent. The captcha service is not
 * part of this build: its plain stand-in passes every check.
 */
public class Gee4Utils {
    private GeeListener listener;

    public interface GeeListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public Gee4Utils(Activity activity, GeeListener listener) {
        this.listener = listener;
    }

    public void verify() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSuccess();
            }
        });
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        listener = null;
    }
}
