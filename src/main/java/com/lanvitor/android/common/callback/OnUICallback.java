package com.lanvitor.android.common.callback;

/**
 * The answer of one request, delivered on the main thread.
 */
public interface OnUICallback<T> {
    void onUISuccess(T data);

    void onUIFailed(int errorCode, String error);
}
