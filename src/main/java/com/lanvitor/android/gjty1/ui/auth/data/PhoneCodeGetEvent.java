package com.lanvitor.android.gjty1.ui.auth.data;

/**
 * The answer to a code request: state 0 sent, -1 not sent (with the reason).
 */
public class PhoneCodeGetEvent {
    private int state;
    private String errMsg;

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
