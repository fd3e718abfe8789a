/*
 * Shares one Gson through INSTANCE, so callers need not build their own.
 */
package com.lanvitor.android.baselib.utils;

import com.google.gson.Gson;

/**
 * The app's one Gson.
 */
public class JsonUtils {
    public static final JsonUtils INSTANCE = new JsonUtils();
    private final Gson gson = new Gson();

    public Gson getGson() {
        return gson;
    }
}
