package com.lanvitor.android.gjty1.ui.auth.widget;

import android.app.Dialog;
import android.content.Context;

import com.lanvitor.android.gjty1.R;

/**
 * Shows how the ID photo must look; a tap on the button closes it.
 */
public class SpecialSamplePhotoDialog extends Dialog {

    public SpecialSamplePhotoDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_sample_photo);
        findViewById(R.id.tv_sample_photo_close).setOnClickListener(v -> dismiss());
    }
}
