package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.common.base.TextActivity;
import com.lanvitor.android.user.R;

/**
 * The wallet's details; it shows no records yet.
 */
public class WalletDetailActivity extends TextActivity {

    public static void start(Activity activity, boolean fromWallet, int tab) {
        activity.startActivity(new Intent(activity, WalletDetailActivity.class)
                .putExtra("fromWallet", fromWallet).putExtra("tab", tab));
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.wallet_detail);
    }

    @Override
    protected CharSequence getScreenText() {
        return getText(R.string.wallet_empty);
    }
}
