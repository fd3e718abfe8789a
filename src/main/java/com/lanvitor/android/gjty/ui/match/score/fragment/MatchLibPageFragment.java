/*
 * Base for the league-detail pages. Subclasses supply a fixed page label and build their argument
 * bundles with sportArgs or seasonArgs. On every resume, the header text view is rewritten as the
 * host's league name, a space, and that label.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.score.activity.AccNotActivity;

/**
 * A page of a league detail: it shows which league's page it is, by the league name its screen
 * shows.
 */
public abstract class MatchLibPageFragment extends BaseFragment {

    protected static Bundle sportArgs(int sportType) {
        Bundle args = new Bundle();
        args.putInt("sportType", sportType);
        return args;
    }

    protected static Bundle seasonArgs(String seasonId) {
        Bundle args = new Bundle();
        args.putString("seasonId", seasonId);
        return args;
    }

    protected abstract String getPageName();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_tab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside an AccNotActivity the name is empty, so the header reads a leading space
        // followed by the label.
        String league = getActivity() instanceof AccNotActivity ? ((AccNotActivity) getActivity()).getCnNameText() : "";
        ((TextView) findView(R.id.tv_match_tab)).setText(league + " " + getPageName());
    }
}
