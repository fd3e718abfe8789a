package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

/**
 * The wallet's details; it shows no records yet.
 */
public class WalletDetailActivity extends SystemBarActivity {

    public static void start(Activity activity, boolean fromWallet, int tab) {
        activity.startActivity(new Intent(activity, WalletDetailActivity.class)
                .putExtra("fromWallet", fromWallet).putExtra("tab", tab));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.wallet_detail));
        titleBar.setListener((v, action, extra) -> finish());
        ((TextView) findView(R.id.tv_text)).setText(R.string.wallet_empty);
    }
}
