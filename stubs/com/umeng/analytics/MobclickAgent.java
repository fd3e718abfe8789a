/*
 * Stand-in for the Umeng analytics SDK (not served; analytics services are not rebuilt): an event
 * is written to the Android log while the SDK's log is on, and sent nowhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;
import java.util.TreeMap;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum PageMode { AUTO }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        log(eventId + " " + new TreeMap<>(map));
    }

    public static void onProfileSignIn(String uid) {
        log("profile sign in " + uid);
    }

    public static void onProfileSignOff() {
        log("profile sign off");
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    private static void log(String message) {
        if (UMConfigure.isDebugLog()) {
            Log.i(TAG, message);
        }
    }
}
