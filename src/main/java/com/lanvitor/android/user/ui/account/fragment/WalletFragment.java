package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;

import com.lanvitor.android.common.base.TextFragment;
import com.lanvitor.android.user.R;

/**
 * The wallet page of the wealth tabs; it shows no records yet.
 */
public class WalletFragment extends TextFragment {

    public static WalletFragment newInstance(boolean onlyTab) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putBoolean("onlyTab", onlyTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTextId() {
        return R.string.wallet_empty;
    }
}
