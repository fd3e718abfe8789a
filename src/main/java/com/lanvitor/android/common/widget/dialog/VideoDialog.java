package com.lanvitor.android.common.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A notice about a match's video with one button; what the button does is up to its listener.
 */
public class VideoDialog extends ConfirmDialog {

    public interface onOnclickListener {
        void onClick();
    }

    public VideoDialog(@NonNull Context context, String message) {
        super(context, message);
    }

    public void setOnclickListener(onOnclickListener listener) {
        setConfirmListener(listener::onClick);
    }
}
