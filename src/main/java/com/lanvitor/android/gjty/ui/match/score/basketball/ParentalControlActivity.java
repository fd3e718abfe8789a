package com.lanvitor.android.gjty.ui.match.score.basketball;

import android.view.View;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;

/**
 * Basketball score settings.
 */
public class ParentalControlActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle("篮球设置");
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
