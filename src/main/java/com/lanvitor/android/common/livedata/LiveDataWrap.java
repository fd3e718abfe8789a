/*
 * Wraps each outcome of a request in a LiveDataResult and posts it through postValue, so it can be
 * called from any thread. Observers get either success data or a failure code and message, and the
 * tag variants attach the caller's marker.
 */
package com.lanvitor.android.common.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * LiveData of one request's answers, success or failure.
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    public void postSuccess(T data) {
        postValue(LiveDataResult.success(data));
    }

    public void postFailure(int code, String message) {
        postValue(LiveDataResult.failure(code, message));
    }

    public void postSuccess(T data, Object tag) {
        postValue(LiveDataResult.success(data).setTag(tag));
    }

    public void postFailure(int code, String message, Object tag) {
        // The explicit <T> is needed because failure takes no T argument and the chained setTag
        // call gives it no target type to infer T from.
        postValue(LiveDataResult.<T>failure(code, message).setTag(tag));
    }
}
