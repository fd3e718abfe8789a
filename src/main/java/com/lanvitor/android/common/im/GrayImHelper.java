package com.lanvitor.android.common.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.baseapp.AppContext;

/**
 * The IM gray release: whether this user is on the new IM ("1"), as the server config set it, and
 * whether the live room has to join its chat room again after a new login.
 */
public class GrayImHelper {
    private static final GrayImHelper instance = new GrayImHelper();
    public static final String KEY_GRAY_MODE = "im_gray_mode";
    private boolean needRejoin;

    public static GrayImHelper getInstance() {
        return instance;
    }

    public String getGrayMode() {
        SharedPreferences prefs = AppContext.getContext().getSharedPreferences(BaseHttpApi.SETTINGS, Context.MODE_PRIVATE);
        return prefs.getString(KEY_GRAY_MODE, "0");
    }

    public boolean isNeedRejoin() {
        return needRejoin;
    }

    public void setNeedRejoin(boolean needRejoin) {
        this.needRejoin = needRejoin;
    }
}
