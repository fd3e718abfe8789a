/*
 * Turns an ErrorInfo into either a callback failure, passing its code and message unchanged, or a
 * log line when there is no callback. The callback variants differ only in name. Each logging
 * variant labels its line with its own request name through logError.
 */
package com.lanvitor.android1.app.httpapi;

import android.util.Log;

import com.lanvitor.android.common.api.ErrorInfo;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.ScopeCallback;

/**
 * The main screen's requests. Their errors reach the caller's callback, or the log when no one
 * waits for the answer.
 */
public class MainHttpApi {
    private static final String TAG = "MainHttpApi";

    public static void handleCallbackError(ApiCallback callback, ErrorInfo e) {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public static void handleSecondaryCallbackError(ApiCallback callback, ErrorInfo e) {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public static void handleTertiaryCallbackError(ApiCallback callback, ErrorInfo e) {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public static void handleScopeCallbackError(ScopeCallback scopeCallback, ErrorInfo e) {
        scopeCallback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public static void handlePrimaryError(ErrorInfo e) {
        logError("primary", e);
    }

    public static void handleSecondaryError(ErrorInfo e) {
        logError("secondary", e);
    }

    public static void handleTertiaryError(ErrorInfo e) {
        logError("tertiary", e);
    }

    public static void handleQuaternaryError(ErrorInfo e) {
        logError("quaternary", e);
    }

    private static void logError(String request, ErrorInfo e) {
        // Writes under the MainHttpApi tag, so a 404 with message "not found" sent to
        // handlePrimaryError becomes "primary request failed: 404 not found".
        Log.e(TAG, request + " request failed: " + e.getErrorCode() + " " + e.getErrorMsg());
    }
}
