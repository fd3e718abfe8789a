/*
 * Maps a platform number to its login handler and returns null for any other value, so callers
 * must allow for a missing handler.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth.platform;

import android.app.Activity;

import com.lanvitor.android.common.thirdparty.thirdAuth.AuthListener;

public class AuthFactory {

    // 9: 华为, 7: 微信
    public static IAuth create(Activity activity, int type, AuthListener authListener) {
        if (9 == type) {
            return new HWAuth(activity, authListener);
        }  else if (7 == type) {
            return new WechatAuth(activity, authListener);
        }
        return null;
    }

}
