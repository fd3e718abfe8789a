/*
 * Hosts the basketball score screen as two pages in a non-swiping pager: the hot index page at
 * index 0 and the not-hot league page at index 1. The tab list is read from ScoreTabUtil when
 * views are found, and again on resume if ScoreTabUtil reports a change. This class keeps the tab
 * bar hidden everywhere it sets visibility. LeagueTabSelectListener drives page switching through
 * the static helpers and reads tabs, fragments and position back through the getters. Pause and
 * resume bracket page reporting for the home tag.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui.basketball

import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.lanvitor.android.baselib.entity.BaseBehavior
import com.lanvitor.android.baselib.utils.ListUtil
import com.lanvitor.android.common.api.bean.ScoreLeagueTabBean
import com.lanvitor.android.common.base.BaseFragment
import com.lanvitor.android.common.base.CommonFragmentStateAdapter
import com.lanvitor.android.common.utils.StringUtils
import com.lanvitor.android.common.widget.viewpager.NoScrollViewPager
import com.lanvitor.android.gjty.R
import com.lanvitor.android.gjty.ui.match.scorelist.ui.BaseIndexFragment
import com.lanvitor.android.gjty.util.ScoreTabUtil
import com.lanvitor.android.manager.BehaviorReportManger
import com.lanvitor.android.manager.VibratorManager
import com.lanvitor.android.utils.TagIndexManager

class MatchTopBasketLeagueFragment : BaseFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var viewPager: NoScrollViewPager? = null
    private var pagerAdapter: CommonFragmentStateAdapter? = null
    private var leagueTabs: List<ScoreLeagueTabBean>? = null
    private var notHotFragment: BasketballNotHotIndexFragment? = null
    /**
     * Order matters: pager positions, the listener's lookup of item 0 and the index lookups below
     * all assume the hot page comes first and the not-hot page second.
     */
    private val fragments = ArrayList<Fragment>()
    private var separator = "-"
    /**
     * Last tab index passed in by the listener; onResume reports the tag at this index.
     */
    private var currentPosition = 0

    companion object {
        fun newInstance() = MatchTopBasketLeagueFragment()

        @JvmStatic
        fun showLeaguePageFor(fragment: MatchTopBasketLeagueFragment) {
            fragment.showLeaguePage()
        }

        @JvmStatic
        fun showHomePageFor(fragment: MatchTopBasketLeagueFragment) {
            fragment.showHomePage()
        }
    }

    override fun initData() {
        val hotFragment = BasketballIndexFragment.newInstance()
        fragments.add(hotFragment)
        notHotFragment = BasketballNotHotIndexFragment.newInstance()
        // Also kept in its own field so the listener can reach the league page directly.
        fragments.add(notHotFragment!!)
        pagerAdapter =
            CommonFragmentStateAdapter(childFragmentManager, fragments)
        // With ?., a pager not yet found gets no adapter and showHomePage does nothing.
        viewPager?.adapter = pagerAdapter
        showHomePage()

    }

    override fun getLayoutId(): Int = R.layout.c9b

    override fun initView() {
        tabLayout = findView(R.id.sTabLayoutLeague)
        viewPager = findView(R.id.vpMatchContainer)
        initLeagueTabs()
    }

    override fun bindEvent() {
    }

    private fun loadLeagueTabs(): MutableList<ScoreLeagueTabBean> {
        return ScoreTabUtil.getLeagueTabs()
    }

    /**
     * Loads the tabs but keeps the bar hidden; titles are only set on a later resume after a
     * change.
     */
    private fun initLeagueTabs() {
        leagueTabs = loadLeagueTabs()
        tabLayout?.visibility = View.GONE
    }

    private fun showLeaguePage() {
        // Switches to index 1 only once the pager has child views, otherwise the call is ignored;
        // the pager must already have been found.
        if (viewPager!!.childCount > 0) {
            viewPager?.currentItem = 1
        }
    }

    private fun showHomePage() {
        viewPager?.currentItem = 0
    }

    override fun onPause() {
        // Ends reporting before super.onPause, the mirror of onResume, which starts it after
        // super.onResume.
        BehaviorReportManger.getInstance().endPage(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.INSTANCE.attachTabVibration(tabLayout)
        // The flag is cleared first so the reload runs once per change. If no adapter exists yet,
        // the flag is still cleared and nothing is reloaded.
        if (ScoreTabUtil.isTabsChanged()) {
            ScoreTabUtil.setTabsChanged(false)
            if (pagerAdapter != null) {
                leagueTabs = ScoreTabUtil.getLeagueTabs()
                if (ListUtil.isEmpty(leagueTabs)) {
                    tabLayout?.visibility = View.GONE
                } else {
                    tabLayout?.visibility = View.GONE
                    tabLayout?.setTitles(ScoreTabUtil.getTabTitles(leagueTabs))
                    // Titles are refreshed even while the bar is hidden, and the bar and pager
                    // both return to position 0.
                    tabLayout!!.setCurrentTab(0)
                }
                viewPager?.currentItem = 0
            }

        }
        // Reports the tag at currentPosition with true, where the listener passes false;
        // currentPosition must lie inside the reloaded list.
        if (!ListUtil.isEmpty(leagueTabs)) {
            TagIndexManager.getInstance()
                .setSelectedTag(2, leagueTabs?.get(currentPosition)?.getTag(), true)
        }
        BehaviorReportManger.getInstance().startPage(BaseBehavior.BehaviorType.HOME_TAG)
    }

    fun getNotHotFragment(): BasketballNotHotIndexFragment? {
        return notHotFragment
    }

    fun getFragments(): List<Fragment> {
        return fragments
    }

    fun getLeagueTabs(): List<ScoreLeagueTabBean>? {
        return leagueTabs
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun buildTrackingLabel(): String? {
        // Gives "" before initView. Otherwise the label is "篮球", then the tab title if the bar is
        // visible, then the page's getPageName(), joined with "-", e.g. "篮球-x".
        if (tabLayout == null) {
            return ""
        }
        val result = ArrayList<String>()
        result.add("篮球")
        return if (tabLayout != null && tabLayout?.visibility == View.VISIBLE) {
            val currentPosition = tabLayout?.getCurrentTab()
            val currentTabName =
                tabLayout?.getTitleView(currentPosition!!)?.text
            result.add(currentTabName.toString())
            val currentLeagueTabPosition = viewPager?.currentItem
            // viewPager.currentItem indexes fragments directly, which holds because the adapter
            // was built from this same list.
            val currentLeagueTabFragment = fragments[currentLeagueTabPosition!!]
            if (currentLeagueTabFragment is BaseIndexFragment) {
                if (currentLeagueTabFragment.getPageName() != null) {
                    result.add(currentLeagueTabFragment.getPageName()!!)
                }
            }
            StringUtils.join(separator, result)
        } else {
            val currentLeagueTabPosition = viewPager?.currentItem
            val currentLeagueTabFragment = fragments[currentLeagueTabPosition!!]
            if (currentLeagueTabFragment is BaseIndexFragment) {
                if (currentLeagueTabFragment.getPageName() != null) {
                    result.add(currentLeagueTabFragment.getPageName()!!)
                }
            }
            StringUtils.join(separator, result)
        }
    }

    /**
     * True only when the tab bar is visible and the pager shows the not-hot page; because this
     * class itself only sets the bar to GONE, the result depends on the bar being shown elsewhere.
     */
    fun isBasketTabSelected(): Boolean {
        return tabLayout != null && tabLayout?.visibility == View.VISIBLE
                && fragments[viewPager!!.currentItem] is BasketballNotHotIndexFragment
    }


}
