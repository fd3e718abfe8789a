/*
 * Reacts to a league tab being chosen on the basketball top bar by recording the selected tag,
 * storing the position on the owning fragment and switching its pager. Tab 0 shows the home page,
 * and every other tab publishes the chosen league and shows the league page.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lanvitor.android.baselib.utils.ListUtil
import com.lanvitor.android.gjty.ui.match.scorelist.ui.BaseIndexFragment
import com.lanvitor.android.gjty.ui.match.scorelist.ui.BaseScoreListFragment
import com.lanvitor.android.gjty.ui.match.scorelist.vm.RefreshType
import com.lanvitor.android.gjty.util.ScoreTabUtil
import com.lanvitor.android.utils.TagIndexManager
import com.jeremyliao.liveeventbus.LiveEventBus

class LeagueTabSelectListener(private val fragment: MatchTopBasketLeagueFragment) :
    OnTabSelectListener {

    override fun onTabSelect(i: Int) {
        TagIndexManager.getInstance()
            .setSelectedTag(2, fragment.getLeagueTabs()?.get(i)?.tag, false)
        fragment.setCurrentPosition(i)
        // Tab 0 is the home page at pager index 0; every other tab uses the single league page at
        // index 1.
        if (i == 0) {
            MatchTopBasketLeagueFragment.showHomePageFor(fragment)
            val basic = ListUtil.getItem(fragment.getFragments(), 0)
            if (basic != null && basic is BaseIndexFragment) {
                basic.onTabShown()
            }
        } else {
            LiveEventBus.get<Boolean>("key_hide_filter_button").post(false)
            // With no tab list the method returns here, so neither the league page switch nor the
            // toast event follows; i must lie within the tab list.
            fragment.getLeagueTabs()?.let {
                it[i]?.let { bean ->
                    ScoreTabUtil.getSelectedLeagueTab().value = bean
                }
            } ?: return
            MatchTopBasketLeagueFragment.showLeaguePageFor(fragment)
            val basic = fragment.getNotHotFragment()?.getCurrentPage()
            basic?.let {
                // Other page types skip the event and the reload, but onTabShown still runs.
                if (it !is BaseScoreListFragment) return@let
                LiveEventBus.get<Boolean>("KEY_CHANGE_TAB_EVENT").post(true)
                it.reload(RefreshType.FILTER_LOADING)
            }
            fragment.getNotHotFragment()?.onTabShown()
        }
        // Posted after either branch, unless the early return above ran.
        LiveEventBus.get<Boolean>("KEY_SCORE_FOOT_BASKET_TOAST").post(true)
    }

    override fun onTabReselect(i: Int) {}


}
