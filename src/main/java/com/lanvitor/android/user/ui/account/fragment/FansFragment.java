package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;

import com.lanvitor.android.user.R;

/**
 * The fans of the user of the "userId" argument: the follows page's list of fans.
 */
public class FansFragment extends AttentionFragment {

    public static FansFragment newInstance(String userId, int clickType, int indexType) {
        FansFragment fragment = new FansFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putInt("clickType", clickType);
        args.putInt("indexType", indexType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTextId() {
        return R.string.fans_empty;
    }

    @Override
    protected String getListType() {
        return "2";
    }
}
