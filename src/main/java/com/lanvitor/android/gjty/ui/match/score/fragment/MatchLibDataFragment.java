/*
 * League statistics page: a shared league library page named by its label, with only the sport
 * type as argument.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The statistics of a league.
 */
public class MatchLibDataFragment extends MatchLibPageFragment {

    public static MatchLibDataFragment newInstance(int sportType) {
        return withArgs(new MatchLibDataFragment(), sportArgs(sportType));
    }

    @Override
    protected String getPageName() {
        return "数据";
    }
}
