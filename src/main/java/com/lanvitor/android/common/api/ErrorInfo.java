package com.lanvitor.android.common.api;

import rxhttp.wrapper.exception.ParseException;

/**
 * A failed request: the server's error code and message, or -1 and the exception's message when
 * no usable answer came.
 */
public class ErrorInfo {
    private final int errorCode;
    private final String errorMsg;

    public ErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public ErrorInfo(Throwable throwable) {
        this(throwable instanceof ParseException ? ((ParseException) throwable).getErrorCode() : -1,
                throwable.getMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
