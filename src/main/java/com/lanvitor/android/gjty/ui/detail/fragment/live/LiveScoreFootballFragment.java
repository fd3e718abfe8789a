/*
 * Football live screen: it requests match detail, then stores the item and rebuilds up to six
 * tabs, each switched on by MatchFootballConfig. Besides the shared observer it registers a page
 * change listener on the ViewPager whose callbacks do nothing. The lineup tab depends on the
 * detail's lineup flag, and the tips tab depends on tabMode.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.live;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.config.match.MatchFootballConfig;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.fragment.AnchorThisFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.FootballAnalysisFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.FootballMatchBattleArrayFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.FootballMatchOutsFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.IndexFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.MatchTipsFragment;

/**
 * 文件描述：足球赛事的直播页
 **/
@Route
public class LiveScoreFootballFragment extends LiveScoreBaseFragment {


    @Override
    protected void bindEvent() {
        // The listener call below uses viewPager, so initView must already have found it when this
        // runs.
        viewModel.matchDetail.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int status, String errorMessage) {
                showLoadError(status, errorMessage);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                // Set before setupTabs because buildTabs reads it for the child fragments and for
                // the tips tab's team names.
                matchItem = data;
                setupTabs();
            }

        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
    }


    @Override
    protected void buildTabs() {
        // Cleared first so each successful load rebuilds the tabs from scratch, with titles and
        // pages added in pairs.
        titles.clear();
        fragments.clear();
        if (MatchFootballConfig.showOutsTab()) {
            titles.add(AppUtils.getString(R.string.m5));
            fragments.add(FootballMatchOutsFragment.newInstance(matchItem));
        }

        if (MatchFootballConfig.showAnchorTab()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchFootballConfig.showBattleArrayTab()) {
            // The lineup tab appears only for a loaded item whose getHasLineup is "1" or "2";
            // null, "0" or any other value skips it. The fragment also receives the extra argument
            // 1.
            if (matchItem != null && ("1".equals(matchItem.getHasLineup())
                    || "2".equals(matchItem.getHasLineup()))) {
                titles.add(AppUtils.getString(R.string.a1));
                fragments.add(FootballMatchBattleArrayFragment.newInstance(matchItem, 1));
            }

        }

        if (MatchFootballConfig.showIndexTab()) {
            titles.add(StringChartEncrypt.indexTabTitle);
            IndexParams params = new IndexParams();
            params.setMatchId("" + matchId);
            // Index parameters are the string match id, match type 1, and the match time when the
            // detail exists.
            params.setMatchType(1);
            if (matchItem != null) {
                params.setMatchTime(matchItem.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItem));
        }

        if (MatchFootballConfig.showAnalysisTab()) {
            titles.add(AppUtils.getString(R.string.az));
            fragments.add(FootballAnalysisFragment.newInstance(matchItem));
        }
        // Needs both the config switch and isPrimaryMode, which holds only when tabMode is 1, so
        // with the default 0 this tab is not added. It reads the host and guest team names from
        // matchItem.
        if (MatchFootballConfig.showTipsTab()
                && isPrimaryMode()) {
            titles.add(AppUtils.getString(R.string.am));
            fragments.add(MatchTipsFragment.newInstance(getMatchIdInt(), matchItem.getHostTeamName(), matchItem.getGuestTeamName()));
        }

    }


    @Override
    protected void requestData() {
        viewModel.requestMatchDetail(getMatchIdInt());
    }


}
