/*
 * Basketball live screen: it requests match detail for the parsed match id, then stores the item
 * and rebuilds the tab list from MatchBasketballConfig switches. Up to five tabs can appear, and
 * the lineup tab also needs the match detail to report player stats.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.config.match.MatchBasketballConfig;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.fragment.AnchorThisFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.BasketballAnalysisFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.IndexFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.basketball.BasketballMatchBattleArrayFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.basketball.BasketballMatchOutsLiveFragment;

/**
 * 文件描述：直播页面 篮球赛事
 */
@Route
public class LiveScoreBasketballFragment extends LiveScoreBaseFragment {

    @Override
    protected void bindEvent() {
        viewModel.matchDetail.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int status, String errorMessage) {
                showLoadError(status, errorMessage);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                // Stored before setupTabs so that buildTabs passes the loaded detail to the child
                // fragments.
                matchItem = data;
                setupTabs();
            }

        });
    }

    @Override
    protected void buildTabs() {
        // Both lists are cleared together and then filled in pairs, keeping titles and pages
        // aligned by index.
        titles.clear();
        fragments.clear();
        if (MatchBasketballConfig.showOutsTab()) {
            titles.add(AppUtils.getString(R.string.m5));
            fragments.add(BasketballMatchOutsLiveFragment.newInstance(matchItem));
        }

        if (MatchBasketballConfig.showAnchorTab()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchBasketballConfig.showBattleArrayTab()) {
            // Shown only when the detail exists and getHasPlayerStat returns "1". A null item or
            // any other value, such as "0", drops the tab even when the config enables it.
            if (matchItem != null && "1".equals(matchItem.getHasPlayerStat())) {
                titles.add(AppUtils.getString(R.string.ms));
                fragments.add(BasketballMatchBattleArrayFragment.newInstance(matchItem));
            }
        }

        if (MatchBasketballConfig.showIndexTab()) {
            titles.add(StringChartEncrypt.indexTabTitle);
            // Index tab parameters are the string match id, match type 2, and the match time when
            // the detail is present.
            IndexParams params = new IndexParams();
            params.setMatchId("" + matchId);
            params.setMatchType(2);
            if (matchItem != null) {
                params.setMatchTime(matchItem.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItem));
        }

        if (MatchBasketballConfig.showAnalysisTab()) {
            titles.add(AppUtils.getString(R.string.az));
            fragments.add(BasketballAnalysisFragment.newInstance(matchItem));
        }

    }

    @Override
    protected void requestData() {
        // The result arrives through the matchDetail observer registered in bindEvent.
        viewModel.requestMatchDetail(getMatchIdInt());
    }

}
