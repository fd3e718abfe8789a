/*
 * Basketball season overview page: a shared league library page named by its label, built from the
 * season id instead of a sport type.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The overview of a basketball season.
 */
public class MatchLibInfoBasketballNewFragment extends MatchLibPageFragment {

    public static MatchLibInfoBasketballNewFragment newInstance(String seasonId) {
        return withArgs(new MatchLibInfoBasketballNewFragment(), seasonArgs(seasonId));
    }

    @Override
    protected String getPageName() {
        return "概况";
    }
}
