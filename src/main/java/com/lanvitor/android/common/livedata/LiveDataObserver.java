package com.lanvitor.android.common.livedata;

import androidx.lifecycle.Observer;

/**
 * Splits request results into onSuccess(data) and onError(code, message).
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {
    @Override
    public void onChanged(LiveDataResult<T> result) {
        if (result == null) {
            return;
        }
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getCode(), result.getMessage());
        }
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }
}
