/*
 * A league-detail page for one season: newInstance stores the seasonId through seasonArgs, and its
 * header label is fixed.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The overview of a football season.
 */
public class MatchLibInfoFootballFragmentNew extends MatchLibPageFragment {

    public static MatchLibInfoFootballFragmentNew newInstance(String seasonId) {
        return withArgs(new MatchLibInfoFootballFragmentNew(), seasonArgs(seasonId));
    }

    @Override
    protected String getPageName() {
        return "概况";
    }
}
