/*
 * Shows a centered, full-width message dialog with sure and cancel buttons and an optional close
 * icon. The message can be either a plain string or a spannable. The constructor only stores the
 * message; onCreate inflates the layout, sizes the window and then calls initView, which binds the
 * views and wires the clicks. The buttons forward to the listener set through
 * setSureOrCancelListener and leave the dialog open, while the close icon dismisses it without
 * calling the listener.
 */
package com.lanvitor.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.R;

public class ChoiceDialog extends Dialog {

    private ImageView closeView;
    private TextView messageView;

    private TextView cancelView, sureView;

    private Context context;
    private SpannableStringBuilder spannableMessage;
    private String message;

    private String cancelText;
    private String sureText;
    private boolean showClose;

    public interface SureOrCancelListener {
        public void sure();
        public void cancel();
    }
    private SureOrCancelListener listener;

    public ChoiceDialog(@NonNull Context context, String message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.message = message;
    }

    public ChoiceDialog(@NonNull Context context, SpannableStringBuilder message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.spannableMessage = message;
    }

    private void initView() {
        messageView = findViewById(R.id.tv_msg);
        closeView = findViewById(R.id.iv_close);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);

        // The plain message is set first and replaced below when a non-empty spannable is present,
        // so a spannable always wins over the string.
        messageView.setText(message);

        if (!TextUtils.isEmpty(spannableMessage)) {
            messageView.setText(spannableMessage);

            messageView.setMovementMethod(LinkMovementMethod.getInstance());//不设置没有效果
        }

        sureView.setOnClickListener(view -> onSureClicked(view));
        cancelView.setOnClickListener(view -> onCancelClicked(view));

        // Button labels are overridden only when non-empty; otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }

        // The close icon is hidden unless showClose is true.
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Does not dismiss the dialog, so the listener decides whether to close it; with no listener
     * the tap does nothing.
     */
    private void onSureClicked(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    public void setSureOrCancelListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice);
        try {
            // Outside taps are ignored, but the back key still cancels.
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            dialogWindow.setAttributes(lp);
            // Runs after the window setup inside the same try, so an exception there skips all
            // view binding and is only printed.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
