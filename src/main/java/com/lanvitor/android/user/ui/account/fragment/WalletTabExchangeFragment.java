package com.lanvitor.android.user.ui.account.fragment;

import android.widget.EditText;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;

/**
 * The wallet's exchange page: how much to exchange.
 */
public class WalletTabExchangeFragment extends BaseFragment {

    public static WalletTabExchangeFragment newInstance() {
        return new WalletTabExchangeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_exchange;
    }

    /**
     * The amount typed, "" before the page is shown.
     */
    public String getExchangeValue() {
        EditText input = getView() == null ? null : findView(R.id.et_exchange_value);
        return input == null ? "" : input.getText().toString().trim();
    }
}
