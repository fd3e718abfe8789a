/*
 * The basketball hot-matches page. Its league tag is null, which the base list takes to mean the
 * hot matches, and its name for the reports is fixed.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball;

import com.lanvitor.android.gjty.ui.match.scorelist.ui.BaseIndexFragment;

/**
 * The hot basketball matches.
 */
public class BasketballIndexFragment extends BaseIndexFragment {

    public static BasketballIndexFragment newInstance() {
        return new BasketballIndexFragment();
    }

    @Override
    protected int getSportType() {
        return 2;
    }

    @Override
    protected String getLeagueTag() {
        return null;
    }

    @Override
    public String getPageName() {
        return "热门";
    }
}
