/*
 * Wraps one Dialog built for the given activity. setOrientation moves its window, show fills the
 * single result text and opens it, and dismiss closes it only while it is showing.
 */
package com.lanvitor.android.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvitor.android.main.R;

/**
 * What opening a lucky package gave: the amount won, or that it was missed. In landscape it sits
 * at the screen's side.
 */
public class LuckyPkgResultDialog {
    private final Dialog dialog;
    private final TextView resultView;

    public LuckyPkgResultDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.common_dialog);
        dialog.setContentView(R.layout.dialog_lucky_pkg_result);
        resultView = dialog.findViewById(R.id.tv_lucky_pkg_result);
        dialog.findViewById(R.id.tv_lucky_pkg_close).setOnClickListener(v -> dialog.dismiss());
    }

    public void setOrientation(Boolean landscape) {
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A null or false value counts as portrait and centres the dialog; true pins it to the end
        // edge, centred vertically.
        params.gravity = Boolean.TRUE.equals(landscape) ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
    }

    public void show(boolean receiver, String amount) {
        // The amount is used only for a win; a miss ignores it.
        resultView.setText(receiver
                ? dialog.getContext().getString(R.string.lucky_pkg_won, amount)
                : dialog.getContext().getString(R.string.lucky_pkg_missed));
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
