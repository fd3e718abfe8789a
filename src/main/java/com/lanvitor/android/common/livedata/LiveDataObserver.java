package com.lanvitor.android.common.livedata;

import androidx.lifecycle.Observer;

/**
 * Splits request results into onSuccess(data) and onError(code, message); while they run,
 * getTag() gives the tag of the result they handle.
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {
    private Object tag;

    @Override
    public void onChanged(LiveDataResult<T> result) {
        if (result == null) {
            return;
        }
        tag = result.getTag();
        if (result.isSuccess()) {
            onSuccess(result.getData());
        } else {
            onError(result.getCode(), result.getMessage());
        }
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }

    public Object getTag() {
        return tag;
    }
}
