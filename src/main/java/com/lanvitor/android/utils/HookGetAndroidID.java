package com.lanvitor.android.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the Android ID once, after the privacy consent, so the SDKs get the cached value instead of
 * asking the system again.
 */
public class HookGetAndroidID {
    public static String androidId;

    public static void hook(Context context) {
        if (androidId == null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }
}
