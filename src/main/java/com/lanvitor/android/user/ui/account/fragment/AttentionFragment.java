package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;

import com.lanvitor.android.common.base.TextFragment;
import com.lanvitor.android.user.R;

/**
 * The users the user of the "userId" argument follows; the list shows empty.
 */
public class AttentionFragment extends TextFragment {

    public static AttentionFragment newInstance(String userId) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTextId() {
        return R.string.attention_empty;
    }
}
