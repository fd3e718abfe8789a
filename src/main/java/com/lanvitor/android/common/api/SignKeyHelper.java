package com.lanvitor.android.common.api;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvitor.android.common.baseapp.AppContext;

/**
 * The chat sign key the server config holds, kept in the app's settings.
 */
public class SignKeyHelper {
    private static final SignKeyHelper instance = new SignKeyHelper();
    public static final String KEY_SIGN_KEY = "sign_key";

    public static SignKeyHelper getInstance() {
        return instance;
    }

    /** The key, or null when the config gave none. */
    public SignKeyData getSignKeyData() {
        String json = AppContext.getContext().getSharedPreferences(BaseHttpApi.SETTINGS, Context.MODE_PRIVATE)
                .getString(KEY_SIGN_KEY, null);
        return json == null ? null : new Gson().fromJson(json, SignKeyData.class);
    }
}
