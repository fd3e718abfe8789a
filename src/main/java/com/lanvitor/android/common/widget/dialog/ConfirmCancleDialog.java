/*
 * Shows a two-button confirm/cancel dialog whose content can be plain or spannable text, with an
 * optional title and custom button labels and colors. onCreate picks the layout, centers the
 * window at full width and then calls initView. initView binds the views and stops the back key
 * and outside taps from closing the dialog. Either button vibrates, reports the choice through
 * OnCloseListener and dismisses. dismiss is overridden so any blur helper is cleared every time
 * the dialog closes.
 */
package com.lanvitor.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.utils.BlurScreenUtils;
import com.lanvitor.android.manager.VibratorManager;

/**
 * 两个按钮的dialog
 */
public class ConfirmCancleDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String content;
    private String title;
    /**
     * Zero selects the default confirm/cancel layout in onCreate; any other value is used as the
     * layout resource.
     */
    private int layoutRes;
    private OnCloseListener closeListener;
    private SpannableString spannableContent;
    private String submitText;
    /**
     * Treated as a color resource ID; zero, the default, leaves the layout's color, and the same
     * rule holds for cancelTextColor.
     */
    private int submitTextColor = 0;
    private String cancelText;
    private int cancelTextColor = 0;
    private boolean showTitle = true;
    private BlurScreenUtils blurScreenUtils;

    public interface OnCloseListener {
        /**
         * confirm is true for the submit button and false for the cancel button; the dialog is
         * dismissed right after this returns.
         */
        void onClose(Dialog dialog, boolean confirm);
    }

    public ConfirmCancleDialog(Context context, String title, String content, OnCloseListener listener) {
        super(context, R.style.dialogBlack);
        this.layoutRes = 0;
        this.context = context;
        this.title = title;
        this.content = content;
        this.closeListener = listener;
    }

    private void initView() {
        TextView contentView = findViewById(R.id.contentTv);
        TextView titleView = findViewById(R.id.titleTv);
        TextView submitTv = findViewById(R.id.submitTv);
        TextView cancelTv = findViewById(R.id.cancelTv);

        submitTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // A non-empty spannable takes priority over the plain content string.
        if (!TextUtils.isEmpty(spannableContent)) {
            contentView.setText(spannableContent);
        } else {
            contentView.setText(content);
        }

        if (!TextUtils.isEmpty(submitText)) {
            submitTv.setText(submitText);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelTv.setText(cancelText);
        }

        // An empty title leaves the layout's text in place even while the title view is shown.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        setCanceledOnTouchOutside(false);
        // With both flags false, the dialog can only close through the buttons or a direct dismiss
        // call.
        setCancelable(false);

        if (cancelTextColor > 0) {
            cancelTv.setTextColor(context.getResources().getColor(cancelTextColor));
        }
        if (submitTextColor > 0) {
            submitTv.setTextColor(context.getResources().getColor(submitTextColor));
        }
    }

    // Cleared here rather than in a dismiss listener: Dialog keeps a single one, which stays the
    // caller's.
    @Override
    public void dismiss() {
        super.dismiss();
        onDialogDismiss(this);
    }

    /**
     * Does nothing when no blur helper is set.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (blurScreenUtils != null) {
            blurScreenUtils.clearBlur();
        }
    }

    @Override
    public void onClick(View v) {
        // The vibration comes first, then the callback, then dismiss. onClose therefore runs
        // before dismiss clears the blur.
        if (v.getId() == R.id.cancelTv) {
            VibratorManager.INSTANCE.vibrate();

            if (closeListener != null) {
                closeListener.onClose(ConfirmCancleDialog.this, false);
            }

            dismiss();
        } else if (v.getId() == R.id.submitTv) {
            VibratorManager.INSTANCE.vibrate();

            if (closeListener != null) {
                closeListener.onClose(ConfirmCancleDialog.this, true);
            }

            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes == 0 ? R.layout.dialog_confirm_cancel : layoutRes);
        setCanceledOnTouchOutside(false);
        try {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called outside the try, so view binding still runs when adjusting the window throws.
        initView();
    }
}
