package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.fragment.WalletFragment;

/**
 * The wallet's details: the wallet records page, opening on the tab of the "tab" extra.
 */
public class WalletDetailActivity extends SystemBarActivity {

    public static void start(Activity activity, boolean fromWallet, int tab) {
        activity.startActivity(new Intent(activity, WalletDetailActivity.class)
                .putExtra("fromWallet", fromWallet).putExtra("tab", tab));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.wallet_detail));
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.fl_wallet_detail) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_wallet_detail,
                    WalletFragment.newInstance(true, getIntent().getIntExtra("tab", 0))).commitNow();
        }
    }
}
