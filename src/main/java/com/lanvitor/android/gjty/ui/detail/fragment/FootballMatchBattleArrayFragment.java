/*
 * Puts the line-up type under "lineupType" first, then lets withMatch add the match to the same
 * Bundle, so the page gets both arguments. The tab text still shows only the team names.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;

import com.lanvitor.android.gjty.data.MatchItemBean;

/**
 * The football match's line-ups, of the line-up kind given.
 */
public class FootballMatchBattleArrayFragment extends MatchTabFragment {

    public static FootballMatchBattleArrayFragment newInstance(MatchItemBean matchItem, int lineupType) {
        Bundle args = new Bundle();
        args.putInt("lineupType", lineupType);
        return withMatch(new FootballMatchBattleArrayFragment(), matchItem, args);
    }
}
