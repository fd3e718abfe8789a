/*
 * Tennis live screen: it requests match detail for the parsed match id, then stores the item and
 * rebuilds up to three tabs, each switched on by MatchTennisballConfig. Errors go to the base
 * class's error page.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.config.match.MatchTennisballConfig;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.fragment.AnchorThisFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.IndexFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.TennisMatchOutsFragment;

/**
 * 文件描述：网球页面，直播页面
 */
@Route
public class LiveScoreTennisBallFragment extends LiveScoreBaseFragment {

    @Override
    protected void bindEvent() {
        viewModel.matchDetail.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int status, String errorMessage) {
                showLoadError(status, errorMessage);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                // Stored before setupTabs, since buildTabs passes it to the child fragments.
                matchItem = data;

                setupTabs();
            }

        });
    }

    @Override
    protected void buildTabs() {
        // Cleared together and refilled in pairs, so the title at each index labels the page at
        // that index.
        titles.clear();
        fragments.clear();
        if (MatchTennisballConfig.showOutsTab()) {
            titles.add(AppUtils.getString(R.string.m5));
            fragments.add(TennisMatchOutsFragment.newInstance(matchItem));
        }

        if (MatchTennisballConfig.showAnchorTab()) {
            // Unlike the other sports, the anchor tab title here comes from a string resource
            // rather than a literal.
            titles.add(AppUtils.getString(R.string.ue));
            fragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchTennisballConfig.showIndexTab()) {
            titles.add(StringChartEncrypt.indexTabTitle);
            // Index parameters are the string match id, match type 5, and the match time when the
            // detail is present.
            IndexParams params = new IndexParams();
            params.setMatchId("" + matchId);
            params.setMatchType(5);
            if (matchItem != null) {
                params.setMatchTime(matchItem.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItem));
        }
    }


    @Override
    protected void requestData() {
        viewModel.requestMatchDetail(getMatchIdInt());
    }


}
