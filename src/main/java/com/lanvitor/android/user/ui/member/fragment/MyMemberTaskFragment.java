/*
 * Picks one of two fixed texts for the base TextFragment from a boolean stored by newInstance.
 */
package com.lanvitor.android.user.ui.member.fragment;

import android.os.Bundle;

import com.lanvitor.android.common.base.TextFragment;
import com.lanvitor.android.user.R;

/**
 * The member's tasks: the daily ones when "ischangeDailyTask" is set, the novice ones otherwise.
 */
public class MyMemberTaskFragment extends TextFragment {

    public static MyMemberTaskFragment newInstance(boolean ischangeDailyTask) {
        MyMemberTaskFragment fragment = new MyMemberTaskFragment();
        Bundle args = new Bundle();
        args.putBoolean("ischangeDailyTask", ischangeDailyTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTextId() {
        // Needs the arguments set by newInstance: true selects member_task_daily and false selects
        // member_task_novice.
        return getArguments().getBoolean("ischangeDailyTask") ? R.string.member_task_daily : R.string.member_task_novice;
    }
}
