/*
 * Fetches the user's wealth and turns it into text rows: one for coins and one for diamonds. A
 * value that is null gets no row.
 */
package com.lanvitor.android.user.ui.account.fragment;

import com.lanvitor.android.baselib.data.UserWealth;
import com.lanvitor.android.common.base.ListPageFragment;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.service.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchor's income page: the coins and diamonds getUserWealth gives.
 */
public class AnchorFragment extends ListPageFragment<UserWealth> {

    public static AnchorFragment newInstance() {
        return new AnchorFragment();
    }

    @Override
    protected int getTextId() {
        return R.string.anchor_income_empty;
    }

    @Override
    protected void load() {
        // The callback from ListPageFragment hands the fetched UserWealth to rows.
        new UserHttpApi().getUserWealth(callback());
    }

    @Override
    protected List<String> rows(UserWealth data) {
        // If coin and diamond are both null, the list comes back empty.
        List<String> rows = new ArrayList<>();
        if (data.coin != null) {
            rows.add(getString(R.string.wealth_coin, data.coin));
        }
        if (data.diamond != null) {
            rows.add(getString(R.string.wealth_diamond, data.diamond));
        }
        return rows;
    }
}
