package com.lanvitor.android.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.UserAnchor;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.entity.LogoutEvent;
import com.lanvitor.android.common.baseapp.AppContext;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The logged-in user and the login token, kept in the app's preferences so they survive a
 * restart.
 */
public class LoginManager {
    private static final String PREFS = "login";
    private static final String KEY_USER = "user_info";
    private static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static UserInfo getUserInfo() {
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        prefs().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    /** The logged-in user's anchor account, null when logged out or no anchor. */
    public static UserAnchor getUserAnchor() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUserAnchor();
    }

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static Long getUid() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getUid();
    }

    /** The user's id, 0 when logged out. */
    public static long getUserId() {
        Long uid = getUid();
        return uid == null ? 0 : uid;
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    /** Forgets the user and the token and tells the app. */
    public static void logout() {
        prefs().edit().clear().apply();
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}
