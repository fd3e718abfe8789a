/*
 * Bottom sheet that lets the user pick between a single-delete and an all-delete option and
 * confirm the choice. onCreate pins the window to the bottom at full width, then initView offsets
 * the background, hooks up the dismiss paths and keeps the two options mutually exclusive. The
 * confirm button passes the selected index to SureListener and closes the dialog. SureListener
 * also serves as the listener type of the dark variant.
 */
package com.lanvitor.android.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.utils.CacheVideoHeightManager;

public class DeleteMessageDialog extends Dialog {
    private int selectedIndex = 0;//-1无，0单人，1全体

    public DeleteMessageDialog(@NonNull Context context) {
        super(context, R.style.LiveGiftDialog);
    }

    private SureListener listener;

    private void initView() {
        TextView closeBtn = findViewById(R.id.tv_close);
        TextView singleDelete = findViewById(R.id.tv_single);
        TextView allDelete = findViewById(R.id.tv_all);
        TextView deleteBtn = findViewById(R.id.tv_confirm);
        View bgView = findViewById(R.id.view_bg);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin is the cached video height minus two pixels; a height of 720 yields 718.
        params.setMargins(0, CacheVideoHeightManager.getVideoHeight()-2, 0, 0);
        bgView.setLayoutParams(params);

        // The background, the content area and the close button each dismiss without reporting a
        // choice.
        bgView.setOnClickListener(view -> onBackgroundClicked(view));
        findViewById(R.id.rl_content).setOnClickListener(view -> onContentClicked(view));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Drawable rightDrawable = getContext().getResources().getDrawable(R.drawable.ic_selected_check);
        // Bounds are required because setCompoundDrawables draws with the drawable's existing
        // bounds; one instance is shared by both options.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());

        // Resets to the single option on every build, which makes index 0 the default answer.
        selectedIndex = 0;
        singleDelete.setSelected(true);
        setCompoundDrawable(singleDelete, rightDrawable);
        singleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = 0;
                singleDelete.setSelected(true);
                setCompoundDrawable(singleDelete, rightDrawable);
                allDelete.setSelected(false);
                setCompoundDrawable(allDelete, null);
            }
        });
        allDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the selection to index 1 and moves the check mark off the single
                // option.
                selectedIndex = 1;
                singleDelete.setSelected(false);
                setCompoundDrawable(singleDelete, null);
                allDelete.setSelected(true);
                setCompoundDrawable(allDelete, rightDrawable);
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored and the dialog stays open.
                if (selectedIndex != -1 && listener != null) {
                    listener.onSelected(selectedIndex);
                    dismiss();
                }
            }
        });
    }

    private  void onBackgroundClicked(View view) {
        dismiss();
    }

    private void onContentClicked(View view) {
        dismiss();
    }

    private void setCompoundDrawable(TextView view, Drawable rightDrawable) {
        view.setCompoundDrawables(null, null, rightDrawable, null);
    }

    public void setSureListener(SureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_message);
        try {
            setCanceledOnTouchOutside(false);
            // The back key cancels; outside taps do not.
            setCancelable(true);
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            window.setAttributes(params);
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * index is 0 for the single option and 1 for the all option, the only values the click
     * handlers assign.
     */
    public interface SureListener {
        void onSelected(int index);
    }
}
