package com.lanvitor.android.gjty2.view.ui.activity;

import com.lanvitor.android.common.base.TextActivity;

/**
 * An expert: the user of the extra "userId".
 */
public class ExpertDetailActivity extends TextActivity {

    @Override
    protected String getScreenTitle() {
        return "专家";
    }

    @Override
    protected CharSequence getScreenText() {
        return "用户 " + getIntent().getStringExtra("userId");
    }
}
