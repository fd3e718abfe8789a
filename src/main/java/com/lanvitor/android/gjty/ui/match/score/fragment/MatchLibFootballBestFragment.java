/*
 * Football best-players page of the league library: a shared page named by its label, with only
 * the sport type as argument.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The best players of a football league.
 */
public class MatchLibFootballBestFragment extends MatchLibPageFragment {

    public static MatchLibFootballBestFragment newInstance(int sportType) {
        return withArgs(new MatchLibFootballBestFragment(), sportArgs(sportType));
    }

    @Override
    protected String getPageName() {
        return "最佳";
    }
}
