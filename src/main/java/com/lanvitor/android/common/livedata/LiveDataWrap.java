package com.lanvitor.android.common.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData of request results, posted from any thread.
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    public void postSuccess(T data) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.success = true;
        result.data = data;
        postValue(result);
    }

    public void postFailure(int code, String message) {
        LiveDataResult<T> result = new LiveDataResult<>();
        result.code = code;
        result.message = message;
        postValue(result);
    }
}
