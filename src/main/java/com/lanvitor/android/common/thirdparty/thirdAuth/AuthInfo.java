/*
 * Holds the result of a third-party login: the platform number, the code and auth code set by the
 * platform handler, and token fields. Each string getter passes its field through DefaultV.orEmpty
 * instead of returning it raw.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth;

import com.lanvitor.android.baselib.utils.DefaultV;

public class AuthInfo {
    private int platform;

    public String getCode() {
        return DefaultV.orEmpty(code);
    }

    private String code;

    public String getAccessToken() {
        return DefaultV.orEmpty(accessToken);
    }

    public String getRefreshToken() {
        return DefaultV.orEmpty(refreshToken);
    }

    public String getAuthCode() {
        return DefaultV.orEmpty(authCode);
    }

    private String accessToken;

    private String refreshToken;

    private String authCode;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
