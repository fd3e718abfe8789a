/*
 * Callbacks that report a login outcome; each one takes the platform type number first.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth;

public interface AuthListener {
    void onError(int type, int errorCode, String errorMsg);

    void onCancel(int type);

    void onSuccess(int type, AuthInfo authInfo);
}
