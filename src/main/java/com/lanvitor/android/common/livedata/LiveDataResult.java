/*
 * Wraps one request answer posted through LiveData. success and failure build the two cases, and
 * setTag returns the result itself, so a tag can be chained onto either.
 */
package com.lanvitor.android.common.livedata;

/**
 * One answer posted to a screen: the data, or the error code and message, with an optional tag
 * telling which request it answers.
 */
public class LiveDataResult<T> {
    private boolean success;
    private T data;
    private int code;
    private String message;
    private Object tag;

    /**
     * Leaves every field at its default: not a success, no data, code 0.
     */
    public LiveDataResult() {
    }

    private LiveDataResult(boolean success, T data, int code, String message) {
        this.success = success;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> LiveDataResult<T> success(T data) {
        // A success always carries code 0 and no message.
        return new LiveDataResult<>(true, data, 0, null);
    }

    public static <T> LiveDataResult<T> failure(int code, String message) {
        return new LiveDataResult<>(false, null, code, message);
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Changes only the flag; the data, code and message stay as they were.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getTag() {
        return tag;
    }

    public LiveDataResult<T> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public T getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
