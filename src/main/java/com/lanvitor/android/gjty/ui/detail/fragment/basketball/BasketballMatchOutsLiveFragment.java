/*
 * Created only through withMatch with an empty Bundle, so the one argument it stores is the match,
 * whose team names the tab shows.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.basketball;

import android.os.Bundle;

import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.fragment.MatchTabFragment;

/**
 * The basketball match's live events.
 */
public class BasketballMatchOutsLiveFragment extends MatchTabFragment {

    public static BasketballMatchOutsLiveFragment newInstance(MatchItemBean matchItem) {
        return withMatch(new BasketballMatchOutsLiveFragment(), matchItem, new Bundle());
    }
}
