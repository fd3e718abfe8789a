package com.lanvitor.android.user.ui.account.fragment;

import android.widget.TextView;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;

/**
 * The anchor's income page; it shows no income yet.
 */
public class AnchorFragment extends BaseFragment {

    public static AnchorFragment newInstance() {
        return new AnchorFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    protected void initView() {
        TextView text = findView(R.id.tv_fragment_text);
        text.setText(R.string.anchor_income_empty);
    }
}
