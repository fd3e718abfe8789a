package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;

/**
 * The rules of the special (material) authentication.
 */
public class FriendRequestActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FriendRequestActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.special_rule_title));
        ((TextView) findView(R.id.tv_text)).setText(R.string.special_rule_text);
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
