/*
 * Gives its subclasses one layout with one text view, which initView fills from getTabText.
 * Subclasses change only what getTabText returns or which arguments their newInstance stores.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.MatchItemBean;

/**
 * A page of a match's tabs: it shows which match it is about, from its "match" argument.
 */
public abstract class MatchTabFragment extends BaseFragment {

    /**
     * Adds the match to the caller's Bundle, so any arguments the caller put in first stay beside
     * it, and then hands the fragment and Bundle to withArgs.
     */
    protected static <T extends Fragment> T withMatch(T fragment, MatchItemBean matchItem, Bundle args) {
        args.putSerializable("match", matchItem);
        return withArgs(fragment, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tab;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_match_tab)).setText(getTabText());
    }

    protected String getTabText() {
        MatchItemBean matchItem = (MatchItemBean) requireArguments().getSerializable("match");
        // A missing match argument shows "--". Otherwise the host and guest names are joined with
        // " VS ".
        return matchItem == null ? "--" : matchItem.getHostTeamName() + " VS " + matchItem.getGuestTeamName();
    }
}
