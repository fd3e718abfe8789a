/*
 * Hosts WalletFragment under a fixed wallet_detail title. The "tab" extra decides which tab opens
 * first, and start builds the intent that carries it.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lanvitor.android.common.base.TitleFragmentActivity;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.fragment.WalletFragment;

/**
 * The wallet's details: the wallet records page, opening on the tab of the "tab" extra.
 */
public class WalletDetailActivity extends TitleFragmentActivity {

    public static void start(Activity activity, boolean fromWallet, int tab) {
        activity.startActivity(new Intent(activity, WalletDetailActivity.class)
                .putExtra("fromWallet", fromWallet).putExtra("tab", tab));
    }

    @Override
    protected String getScreenTitle() {
        return getString(R.string.wallet_detail);
    }

    @Override
    protected Fragment createFragment() {
        // A missing "tab" extra defaults to 0. The fragment's first argument is always true here,
        // whatever was passed as fromWallet.
        return WalletFragment.newInstance(true, getIntent().getIntExtra("tab", 0));
    }
}
