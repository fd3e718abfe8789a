package com.lanvitor.android.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.widget.dialog.ChoiceDialog;

/**
 * The sure/cancel dialog with a title over the message and a sure button text that can be changed
 * while it shows.
 */
public class CommonDialog extends ChoiceDialog {

    public CommonDialog(Context context, String title, String message) {
        super(context, TextUtils.isEmpty(title) ? message : title + "\n" + message);
    }

    public void setSureText(String text) {
        ((TextView) findViewById(R.id.tv_title_publish_sure)).setText(text);
    }
}
