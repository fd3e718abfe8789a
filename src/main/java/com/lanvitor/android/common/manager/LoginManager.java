package com.lanvitor.android.common.manager;

import com.lanvitor.android.baselib.data.UserInfo;

/**
 * The logged-in user.
 */
public class LoginManager {
    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static Long getUid() {
        return userInfo == null ? null : userInfo.getUid();
    }
}
