/*
 * Holds four read-only strings: nickname, head image, open id and third-party type. Each has a
 * getter, and the class has no setter or constructor that takes values.
 */
package com.lanvitor.android.user.data;

/**
 * A user's profile on a third-party platform.
 */
public class ThirdLoginData {
    private String nickName;
    private String headImg;
    private String openId;
    private String thirdType;

    public String getNickName() {
        return nickName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getThirdType() {
        return thirdType;
    }
}
