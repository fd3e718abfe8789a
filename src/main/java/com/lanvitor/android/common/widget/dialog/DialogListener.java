/*
 * Generic callback with onResult carrying a typed result and a separate argument-less cancel.
 */
package com.lanvitor.android.common.widget.dialog;

/**
 * Dialog 的监听器
 */
public interface DialogListener<T> {
    void onResult(T result);

    void cancel();
}
