/*
 * Closes its VideoDialog when the dialog's click callback fires, so the dialog field must be set
 * first.
 */
package com.lanvitor.android.gjty.ui.detail.activity;

import com.lanvitor.android.common.widget.dialog.VideoDialog;

class VideoDialogDismissListener
implements VideoDialog.onOnclickListener {
    VideoDialog dialog;

    @Override
    public void onClick() {
        this.dialog.dismiss();
    }
}
