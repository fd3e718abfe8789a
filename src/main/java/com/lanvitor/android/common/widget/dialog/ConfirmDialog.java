/*
 * Shows a single-button message dialog, centered at full width, that cannot be closed by the back
 * key or an outside tap. onCreate inflates the layout, sets up the window and calls initView,
 * which shows the message and wires the button to the listener.
 */
package com.lanvitor.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.R;

public class ConfirmDialog extends Dialog {

    /**
     * Public but only assigned in initView, so these are null until the dialog has been created.
     */
    public TextView messageView;

    public TextView sureView;

    public Context context;
    public String message;
    private ConfirmListener listener;

    public interface ConfirmListener {
        public void onConfirm();
    }
    public interface OnCloseListener {

    }

    public ConfirmDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }

    private void initView() {
        messageView = findViewById(R.id.tv_msg);

        sureView = findViewById(R.id.tv_title_publish_sure);

        messageView.setText(message);

        sureView.setOnClickListener(view -> onSureClicked(view));
    }

    /**
     * Only notifies the listener and does not dismiss, so the caller must dismiss from onConfirm
     * or the dialog stays up.
     */
    private void onSureClicked(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            dialogWindow.setAttributes(lp);
            // Inside the try, so a window failure skips binding and the exception is only printed.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
