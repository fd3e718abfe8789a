package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

/**
 * One withdrawal account: its kind (1 Alipay, else bank card) and number.
 */
public class FootBMatchActivity extends SystemBarActivity {

    public static void start(Activity activity, int bindType, String account) {
        activity.startActivity(new Intent(activity, FootBMatchActivity.class)
                .putExtra("bindType", bindType).putExtra("account", account));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(getIntent().getIntExtra("bindType", 1) == 1 ? R.string.to : R.string.nb));
        titleBar.setListener((v, action, extra) -> finish());
        ((TextView) findView(R.id.tv_text)).setText(getIntent().getStringExtra("account"));
    }
}
