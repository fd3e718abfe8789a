package com.lanvitor.android.common.base;

import android.widget.TextView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.widget.CommonTitleBar;

/**
 * A screen of a title and a text (layout activity_text); the back button closes it.
 */
public abstract class TextActivity extends SystemBarActivity {

    protected abstract String getScreenTitle();

    protected CharSequence getScreenText() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        initTitleBar();
        ((TextView) findView(R.id.tv_text)).setText(getScreenText());
    }

    /** Shows the screen's title; the back button closes the screen. */
    protected void initTitleBar() {
        CommonTitleBar titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getScreenTitle());
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }
}
