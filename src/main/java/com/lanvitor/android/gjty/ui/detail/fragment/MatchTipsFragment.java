/*
 * Builds its own arguments without withMatch, so it has no "match" argument, and getTabText is
 * overridden to join the stored host and guest names instead.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;

/**
 * The tips on a match between the two teams.
 */
public class MatchTipsFragment extends MatchTabFragment {

    public static MatchTipsFragment newInstance(int matchId, String hostName, String guestName) {
        MatchTipsFragment fragment = new MatchTipsFragment();
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putString("hostName", hostName);
        args.putString("guestName", guestName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTabText() {
        // A name that was never stored reads back as null and appears as the text "null" in the
        // joined string.
        return requireArguments().getString("hostName") + " VS " + requireArguments().getString("guestName");
    }
}
