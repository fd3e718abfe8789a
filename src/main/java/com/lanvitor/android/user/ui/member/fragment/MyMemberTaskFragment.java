package com.lanvitor.android.user.ui.member.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.user.R;

/**
 * The member's tasks: the daily ones when "ischangeDailyTask" is set, the novice ones otherwise.
 */
public class MyMemberTaskFragment extends BaseFragment {

    public static MyMemberTaskFragment newInstance(boolean ischangeDailyTask) {
        MyMemberTaskFragment fragment = new MyMemberTaskFragment();
        Bundle args = new Bundle();
        args.putBoolean("ischangeDailyTask", ischangeDailyTask);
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
        text.setText(getArguments().getBoolean("ischangeDailyTask") ? R.string.member_task_daily : R.string.member_task_novice);
    }
}
