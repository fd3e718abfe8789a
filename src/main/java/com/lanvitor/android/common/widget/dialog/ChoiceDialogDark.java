/*
 * Same dialog as the light choice dialog, but inflated from the dark layout and built only from a
 * spannable message. onCreate inflates the layout, centers the window at full width and calls
 * initView, which binds the message, labels and clicks. Sure and cancel forward to the listener
 * without dismissing, and the close icon dismisses without notifying it.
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

public class ChoiceDialogDark extends Dialog {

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

    public ChoiceDialogDark(@NonNull Context context, SpannableStringBuilder message) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.spannableMessage = message;
    }

    private void initView() {
        messageView = findViewById(R.id.tv_msg);
        closeView = findViewById(R.id.iv_close);
        cancelView = findViewById(R.id.tv_title_publish_cancel);
        sureView = findViewById(R.id.tv_title_publish_sure);

        // message is never assigned by the only constructor, so this clears the text, and the
        // spannable below supplies the content when non-empty.
        messageView.setText(message);

        if (!TextUtils.isEmpty(spannableMessage)) {
            messageView.setText(spannableMessage);

            messageView.setMovementMethod(LinkMovementMethod.getInstance());//不设置没有效果
        }

        sureView.setOnClickListener(view -> onSureClicked(view));
        cancelView.setOnClickListener(view -> onCancelClicked(view));

        // Labels change only for non-empty strings; otherwise the layout defaults remain.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureView.setText(sureText);
        }

        // Hidden unless showClose is true.
        closeView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Leaves the dialog open; with no listener the tap is a no-op.
     */
    private void onSureClicked(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    /**
     * Mirrors onSureClicked for the cancel button, also without dismissing.
     */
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
        setContentView(R.layout.dialog_choice_dark);
        try {
            // Outside taps are ignored while the back key still cancels.
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            // Inside the try, so a failure while adjusting the window skips binding and is only
            // printed.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
