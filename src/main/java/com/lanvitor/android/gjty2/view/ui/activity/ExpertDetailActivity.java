package com.lanvitor.android.gjty2.view.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;

/**
 * An expert: the user of the extra "userId".
 */
public class ExpertDetailActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle("专家");
        ((TextView) findView(R.id.tv_text)).setText("用户 " + getIntent().getStringExtra("userId"));
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }
}
