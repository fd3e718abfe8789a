package com.lanvitor.android.common.im.iminterface;

/**
 * The end of an IM login.
 */
public interface ILoginCallback {
    void onSuccess(String userId, String token);

    void onFail(int errCode);
}
