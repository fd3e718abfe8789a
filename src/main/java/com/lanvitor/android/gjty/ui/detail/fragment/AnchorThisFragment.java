/*
 * Shows the anchor id as the tab text in place of the team names, reading it back from the
 * arguments that newInstance stores.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The anchor who streams the match live.
 */
public class AnchorThisFragment extends MatchTabFragment {

    public static AnchorThisFragment newInstance(int matchId, String anchorId) {
        AnchorThisFragment fragment = new AnchorThisFragment();
        Bundle args = new Bundle();
        args.putInt("matchId", matchId);
        args.putString("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getTabText() {
        String anchorId = requireArguments().getString("anchorId");
        // A null or empty anchor id shows a fixed text, and any other id is shown after a fixed
        // prefix.
        return TextUtils.isEmpty(anchorId) ? "暂无主播" : "主播 " + anchorId;
    }
}
