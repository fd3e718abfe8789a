package com.lanvitor.android.baselib.data;

/**
 * The logged-in user as the server sends it.
 */
public class UserInfo {
    private Long uid;
    private String nickName;

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }
}
