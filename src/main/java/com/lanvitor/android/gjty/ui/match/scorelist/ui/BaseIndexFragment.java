package com.lanvitor.android.gjty.ui.match.scorelist.ui;

import com.lanvitor.android.gjty.ui.match.scorelist.vm.RefreshType;

/**
 * A page of a sport's score tab.
 */
public abstract class BaseIndexFragment extends BaseScoreListFragment {

    /**
     * The page shows again: its list is brought up to date quietly.
     */
    public void onTabShown() {
        if (getView() != null) {
            reload(RefreshType.NO_LOADING);
        }
    }

    /**
     * The page's name for the behaviour reports, null when it has none.
     */
    public abstract String getPageName();
}
