/*
 * Basketball best-players page of the league library: a shared page named by its label, with only
 * the sport type as argument.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The best players of a basketball league.
 */
public class MatchLibBasketballBestFragment extends MatchLibPageFragment {

    public static MatchLibBasketballBestFragment newInstance(int sportType) {
        return withArgs(new MatchLibBasketballBestFragment(), sportArgs(sportType));
    }

    @Override
    protected String getPageName() {
        return "最佳";
    }
}
