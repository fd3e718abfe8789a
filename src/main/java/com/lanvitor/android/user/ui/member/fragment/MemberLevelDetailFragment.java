package com.lanvitor.android.user.ui.member.fragment;

import android.widget.TextView;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;

/**
 * How member levels work.
 */
public class MemberLevelDetailFragment extends BaseFragment {

    public static MemberLevelDetailFragment newInstance() {
        return new MemberLevelDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text;
    }

    @Override
    protected void initView() {
        TextView text = findView(R.id.tv_fragment_text);
        text.setText(R.string.member_level_detail);
    }
}
