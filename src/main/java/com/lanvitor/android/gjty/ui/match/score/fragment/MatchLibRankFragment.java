/*
 * A league-detail page whose only argument is a sportType, built through sportArgs, with a fixed
 * header label.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The facts of a league.
 */
public class MatchLibRankFragment extends MatchLibPageFragment {

    public static MatchLibRankFragment newInstance(int sportType) {
        return withArgs(new MatchLibRankFragment(), sportArgs(sportType));
    }

    @Override
    protected String getPageName() {
        return "资料";
    }
}
