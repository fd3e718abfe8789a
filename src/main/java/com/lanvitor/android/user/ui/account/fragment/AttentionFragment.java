package com.lanvitor.android.user.ui.account.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;

/**
 * The users the user of the "userId" argument follows; the list shows empty.
 */
public class AttentionFragment extends BaseFragment {

    public static AttentionFragment newInstance(String userId) {
        AttentionFragment fragment = new AttentionFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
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
        text.setText(R.string.attention_empty);
    }
}
