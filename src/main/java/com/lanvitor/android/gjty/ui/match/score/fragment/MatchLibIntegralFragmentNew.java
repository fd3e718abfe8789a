package com.lanvitor.android.gjty.ui.match.score.fragment;

/**
 * The points table of a season of the sport.
 */
public class MatchLibIntegralFragmentNew extends RankListFragment {

    public static MatchLibIntegralFragmentNew newInstance(int sportType, String seasonId) {
        MatchLibIntegralFragmentNew fragment = withRank(new MatchLibIntegralFragmentNew(), "season", seasonId);
        fragment.requireArguments().putInt("sportType", sportType);
        return fragment;
    }
}
