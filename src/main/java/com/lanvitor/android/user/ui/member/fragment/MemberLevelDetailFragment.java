/*
 * Shows a fixed text page: the base TextFragment displays the string member_level_detail that
 * getTextId returns.
 */
package com.lanvitor.android.user.ui.member.fragment;

import com.lanvitor.android.common.base.TextFragment;
import com.lanvitor.android.user.R;

/**
 * How member levels work.
 */
public class MemberLevelDetailFragment extends TextFragment {

    public static MemberLevelDetailFragment newInstance() {
        return new MemberLevelDetailFragment();
    }

    @Override
    protected int getTextId() {
        return R.string.member_level_detail;
    }
}
