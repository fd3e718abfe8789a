package com.lanvitor.android.common.livedata;

/**
 * One answer posted to a screen: the data, or the error code and message.
 */
public class LiveDataResult<T> {
    private final boolean success;
    private final T data;
    private final int code;
    private final String message;

    private LiveDataResult(boolean success, T data, int code, String message) {
        this.success = success;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public static <T> LiveDataResult<T> success(T data) {
        return new LiveDataResult<>(true, data, 0, null);
    }

    public static <T> LiveDataResult<T> failure(int code, String message) {
        return new LiveDataResult<>(false, null, code, message);
    }

    public boolean isSuccess() {
        return success;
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
