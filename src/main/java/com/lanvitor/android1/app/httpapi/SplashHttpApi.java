package com.lanvitor.android1.app.httpapi;

import android.util.Log;

import com.lanvitor.android.common.api.ErrorInfo;

/**
 * The splash screen's requests; nothing waits for their answer, so an error is only logged.
 */
public class SplashHttpApi {
    private static final String TAG = "SplashHttpApi";

    public static void handleSplashError(ErrorInfo e) {
        Log.e(TAG, "splash request failed: " + e.getErrorCode() + " " + e.getErrorMsg());
    }
}
