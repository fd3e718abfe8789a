package com.lanvitor.android.common.callback;

/**
 * The answer of one request: the parsed data, or the error code and message.
 */
public interface ApiCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String msg);
}
