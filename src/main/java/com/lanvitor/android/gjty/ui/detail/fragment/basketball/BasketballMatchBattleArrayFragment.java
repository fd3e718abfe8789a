/*
 * Created only through withMatch with an empty Bundle, so the one argument it stores is the match,
 * whose team names the tab shows.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.basketball;

import android.os.Bundle;

import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.fragment.MatchTabFragment;

/**
 * The basketball match's player statistics.
 */
public class BasketballMatchBattleArrayFragment extends MatchTabFragment {

    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean matchItem) {
        return withMatch(new BasketballMatchBattleArrayFragment(), matchItem, new Bundle());
    }
}
