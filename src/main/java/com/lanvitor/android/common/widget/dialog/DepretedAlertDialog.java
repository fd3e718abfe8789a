/*
 * Shows a centered, full-width notice with a feature text and a cancel button that cannot be
 * closed by the back key or an outside tap. The cancel tap is forwarded to the listener set
 * through setSureOrCancelListener, so closing depends on that listener or a direct dismiss call.
 */
package com.lanvitor.android.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.R;

public class DepretedAlertDialog extends Dialog {

    private TextView featureView;
    private TextView cancelView;

    private View.OnClickListener cancelListener;

    public DepretedAlertDialog(@NonNull Activity context) {
        super(context, R.style.common_dialog);
    }

    private void initView() {
        cancelView = findViewById(R.id.tv_cancel);

        featureView = findViewById(R.id.tv_beta_upgrade_feature);

        // The listener is read at click time, so it may be set after the dialog is shown, and the
        // dialog is not dismissed here.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != cancelListener){
                    cancelListener.onClick(v);
                }
            }
        });
    }

    /**
     * featureView is bound in initView, so text passed before the dialog is created is dropped,
     * and so is empty text.
     */
    public void setFeatureText(String text) {
        if (featureView != null && !TextUtils.isEmpty(text)) {
            featureView.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deprecated_alert);
        try {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

            dialogWindow.setAttributes(lp);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setSureOrCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener=cancelListener;
    }
}
