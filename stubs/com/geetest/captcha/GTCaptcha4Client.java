/*
 * Stand-in for GeeTest's captcha client (the human check service is not reachable here), with the
 * members Gee4Utils calls. verifyWithCaptcha() hands back, on the main thread, the answer a test or
 * run gave through answer(...) or fail(...); until one is given every check passes.
 */
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

public class GTCaptcha4Client {
    private static boolean nextStatus = true;
    private static String nextResponse = "{}";
    private static String nextError;

    private OnSuccessListener successListener;
    private OnFailureListener failureListener;

    public interface OnSuccessListener {
        /** status true: the user passed the check; response is the check's result. */
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    /** The answer of the next checks: passed or not, with the check's result. */
    public static void answer(boolean status, String response) {
        nextStatus = status;
        nextResponse = response;
        nextError = null;
    }

    /** The next checks fail with this error (the service's JSON). */
    public static void fail(String error) {
        nextError = error;
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public GTCaptcha4Client init(String captchaId) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        boolean status = nextStatus;
        String response = nextResponse, error = nextError;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                if (failureListener != null) {
                    failureListener.onFailure(error);
                }
            } else if (successListener != null) {
                successListener.onSuccess(status, response);
            }
        });
        return this;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void destroy() {
        successListener = null;
        failureListener = null;
    }
}
