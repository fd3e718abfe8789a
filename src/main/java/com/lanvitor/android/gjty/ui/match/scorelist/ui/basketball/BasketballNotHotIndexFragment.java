/*
 * Shows the basketball matches of whichever league tab ScoreTabUtil currently holds as selected.
 * The tag and name are read fresh on each call, so a reload after the selection changes fetches
 * the new league.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball;

import androidx.fragment.app.Fragment;

import com.lanvitor.android.common.api.bean.ScoreLeagueTabBean;
import com.lanvitor.android.gjty.ui.match.scorelist.ui.BaseIndexFragment;
import com.lanvitor.android.gjty.util.ScoreTabUtil;

/**
 * The basketball matches of the league tab selected (ScoreTabUtil).
 */
public class BasketballNotHotIndexFragment extends BaseIndexFragment {

    public static BasketballNotHotIndexFragment newInstance() {
        return new BasketballNotHotIndexFragment();
    }

    /**
     * The list the page shows now: the page itself.
     */
    public Fragment getCurrentPage() {
        return this;
    }

    @Override
    protected int getSportType() {
        return 2;
    }

    @Override
    protected String getLeagueTag() {
        // With no selection the tag is null, giving the same request as the hot-matches page, and
        // the page name is null too.
        ScoreLeagueTabBean tab = ScoreTabUtil.getSelectedLeagueTab().getValue();
        return tab == null ? null : tab.getTag();
    }

    @Override
    public String getPageName() {
        ScoreLeagueTabBean tab = ScoreTabUtil.getSelectedLeagueTab().getValue();
        return tab == null ? null : tab.getName();
    }
}
