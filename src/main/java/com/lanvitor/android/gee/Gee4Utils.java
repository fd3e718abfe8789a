package com.lanvitor.android.gee;

import android.app.Activity;
import android.content.res.Configuration;

import com.geetest.captcha.GTCaptcha4Client;

import org.json.JSONObject;

/**
 * The human check (captcha) shown before a verification code is sent, through GeeTest's client
 * (a stand-in here: stubs/). A passed check reaches onSuccess; a check the user did not pass
 * leaves the check open; a failing service reaches onFailed with its code and message.
 */
public class Gee4Utils {
    private static final String CAPTCHA_ID = "lanvitor-captcha";
    private final GTCaptcha4Client client;
    private GeeListener listener;

    public interface GeeListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    public Gee4Utils(Activity activity, GeeListener listener) {
        this.listener = listener;
        client = GTCaptcha4Client.getClient(activity).init(CAPTCHA_ID)
                .addOnSuccessListener((status, response) -> {
                    if (status && this.listener != null) {
                        this.listener.onSuccess();
                    }
                })
                .addOnFailureListener(error -> {
                    if (this.listener == null) {
                        return;
                    }
                    int code = -1;
                    String msg = error;
                    try {
                        JSONObject json = new JSONObject(error);
                        code = json.optInt("code", -1);
                        msg = json.optString("msg", error);
                    } catch (Exception ignored) {
                        // Not JSON: the error text is the message.
                    }
                    this.listener.onFailed(code, msg);
                });
    }

    public void verify() {
        client.verifyWithCaptcha();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        client.configurationChanged(newConfig);
    }

    public void destroy() {
        listener = null;
        client.destroy();
    }
}
