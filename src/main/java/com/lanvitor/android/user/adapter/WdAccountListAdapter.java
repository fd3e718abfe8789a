/*
 * Lists withdrawal accounts from the item_wd_account layout, one row per WdAccount. Each row shows
 * the holder name, with the bank name appended only when it is present, then the account number,
 * and exposes an unbind view whose clicks go to the adapter's child-click listener.
 */
package com.lanvitor.android.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.WdAccount;

/**
 * Withdrawal accounts: the holder (and bank), the account, and an unbind button.
 */
public class WdAccountListAdapter extends BaseQuickAdapter<WdAccount, BaseViewHolder> {

    public WdAccountListAdapter() {
        // Starts with no data, so rows appear only once the host supplies a list.
        super(R.layout.item_wd_account);
    }

    @Override
    protected void convert(BaseViewHolder helper, WdAccount item) {
        // TextUtils.isEmpty treats null and "" alike. With name "A" and bank "B" the row reads "A
        // B"; with no bank it reads "A".
        String name = TextUtils.isEmpty(item.getBankName()) ? item.getName() : item.getName() + " " + item.getBankName();
        // addOnClickListener routes taps on tv_un_band to BaseQuickAdapter's item-child click
        // listener, which reports the row's position.
        helper.setText(R.id.tv_account_name, name)
                .setText(R.id.tv_account, item.getAccount())
                .addOnClickListener(R.id.tv_un_band);
    }
}
