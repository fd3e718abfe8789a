package com.lanvitor.android.common.livedata;

/**
 * The outcome of a view model's request: the data on success, the code and message on failure.
 */
public class LiveDataResult<T> {
    boolean success;
    int code;
    String message;
    T data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
