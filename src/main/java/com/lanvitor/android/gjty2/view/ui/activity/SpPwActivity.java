/*
 * Shows one published material by its id: launch passes a MaterialDetailParams as the extra
 * "params", and getScreenText reads it back for the body under a fixed title.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanvitor.android.common.base.TextActivity;
import com.lanvitor.android.gjty1.data.MaterialDetailParams;

/**
 * A published material.
 */
public class SpPwActivity extends TextActivity {

    public static void launch(Context context, MaterialDetailParams params) {
        context.startActivity(new Intent(context, SpPwActivity.class).putExtra("params", params));
    }

    @Override
    protected String getScreenTitle() {
        return "料详情";
    }

    @Override
    protected CharSequence getScreenText() {
        // Read back as Serializable under the same key launch used; without the extra the text is
        // empty.
        MaterialDetailParams params = (MaterialDetailParams) getIntent().getSerializableExtra("params");
        return params == null ? "" : "料 " + params.getMtlId();
    }
}
