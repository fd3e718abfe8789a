package com.lanvitor.android.gjty1.ui.home.bean;

/**
 * The state of a video upload: 0 uploading, any other failed (data: the reason).
 */
public class InfoUpVideoFileBean {
    private final int state;
    private final Object data;

    public InfoUpVideoFileBean(int state, Object data) {
        this.state = state;
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public Object getData() {
        return data;
    }
}
