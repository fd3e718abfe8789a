/*
 * Lets the user pick one of three recharge amounts and writes the pick into the WalletVM shared
 * through the host activity. bindEvent gets the activity-scoped view model, listens on the radio
 * group, then checks the 6 option so that a price is set as soon as the page binds. The uid and
 * mount arguments are stored in the Bundle but not read in this class.
 */
package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.activity.vm.WalletVM;

/**
 * The wallet's pay page: the recharge prices to pick from; the pick goes to the screen's WalletVM.
 */
public class WalletTabFragment extends BaseFragment {

    public static WalletTabFragment newInstance(long uid, double mount) {
        WalletTabFragment fragment = new WalletTabFragment();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putDouble("mount", mount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_tab;
    }

    @Override
    protected void bindEvent() {
        // Scoped to requireActivity(), so every fragment of the same activity gets this one
        // WalletVM instance and sees the same price.
        WalletVM walletVM = new ViewModelProvider(requireActivity(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(WalletVM.class);
        RadioGroup group = findView(R.id.rg_recharge);
        // Maps the checked button to a price: rb_recharge_6 gives 6, rb_recharge_30 gives 30, and
        // any other id gives 98.
        group.setOnCheckedChangeListener((radioGroup, checkedId) ->
                walletVM.setPrice(checkedId == R.id.rb_recharge_6 ? 6 : checkedId == R.id.rb_recharge_30 ? 30 : 98));
        // Checking after the listener is set fires it, so setPrice(6) runs on every bind.
        group.check(R.id.rb_recharge_6);
    }
}
