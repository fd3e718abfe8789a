package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;

/**
 * The wallet page of the wealth tabs; it shows no records yet.
 */
public class WalletFragment extends BaseFragment {

    public static WalletFragment newInstance(boolean onlyTab) {
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putBoolean("onlyTab", onlyTab);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    protected void initView() {
        TextView text = findView(R.id.tv_fragment_text);
        text.setText(R.string.wallet_empty);
    }
}
