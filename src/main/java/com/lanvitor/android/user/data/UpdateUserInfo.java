package com.lanvitor.android.user.data;

/**
 * What changed in the user's profile, posted on "KEY_UpdateUserInfo": type 1 the nickname,
 * type 2 the phone number.
 */
public class UpdateUserInfo {
    private final int type;
    private final String mobile;
    private final String areaNo;
    private final String nickName;
    private final String headImg;
    private final String sign;

    public UpdateUserInfo(int type, String mobile, String areaNo, String nickName, String headImg, String sign) {
        this.type = type;
        this.mobile = mobile;
        this.areaNo = areaNo;
        this.nickName = nickName;
        this.headImg = headImg;
        this.sign = sign;
    }
}
