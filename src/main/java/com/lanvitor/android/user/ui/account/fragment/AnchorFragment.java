package com.lanvitor.android.user.ui.account.fragment;

import com.lanvitor.android.common.base.TextFragment;
import com.lanvitor.android.user.R;

/**
 * The anchor's income page; it shows no income yet.
 */
public class AnchorFragment extends TextFragment {

    public static AnchorFragment newInstance() {
        return new AnchorFragment();
    }

    @Override
    protected int getTextId() {
        return R.string.anchor_income_empty;
    }
}
