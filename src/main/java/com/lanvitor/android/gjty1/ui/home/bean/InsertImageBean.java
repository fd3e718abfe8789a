package com.lanvitor.android.gjty1.ui.home.bean;

/**
 * A step of inserting picked images into the editor: 4 started (data: the Disposable), 1 measure
 * the editor, 2 insert one image (data: its path), 3 done; any other state failed (data: the
 * Throwable).
 */
public class InsertImageBean {
    private final int state;
    private final Object data;

    public InsertImageBean(int state, Object data) {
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
