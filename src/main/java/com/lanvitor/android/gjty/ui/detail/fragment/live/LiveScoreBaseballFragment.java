/*
 * Baseball live screen: it requests match detail for the parsed match id, then stores the returned
 * item and builds up to three tabs, each switched on by MatchBaseballConfig. On an error the base
 * class shows the error page.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.live;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.config.match.MatchBaseballConfig;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.fragment.AnchorThisFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.BaseballMatchOutsFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.IndexFragment;

@Route
public class LiveScoreBaseballFragment extends LiveScoreBaseFragment {

    @Override
    protected void bindEvent() {

        viewModel.matchDetail.observe(this, new LiveDataObserver<MatchItemBean>() {
            @Override
            public void onError(int status, String errorMessage) {
                showLoadError(status, errorMessage);
            }

            @Override
            public void onSuccess(MatchItemBean data) {
                // matchItem must be set before setupTabs, because buildTabs hands it to each child
                // fragment.
                matchItem = data;

                setupTabs();
            }

        });
    }

    @Override
    protected void buildTabs() {
        // Clearing first lets a repeated success rebuild the tabs instead of appending to the old
        // ones.
        titles.clear();
        fragments.clear();

        if (MatchBaseballConfig.showOutsTab()) {
            titles.add(AppUtils.getString(R.string.m5));
            fragments.add(BaseballMatchOutsFragment.newInstance(matchItem));
        }

        if (MatchBaseballConfig.showAnchorTab()) {
            titles.add("直播");
            fragments.add(AnchorThisFragment.newInstance(getMatchIdInt(), anchorId));
        }

        if (MatchBaseballConfig.showIndexTab()) {
            titles.add(StringChartEncrypt.indexTabTitle);
            // The index tab gets the string match id, match type 3 and, when the detail is
            // present, its match time.
            IndexParams params = new IndexParams();
            params.setMatchId("" + matchId);
            params.setMatchType(3);
            if (matchItem != null) {
                params.setMatchTime(matchItem.matchTime);
            }
            fragments.add(IndexFragment.newInstance(params, matchItem));
        }
    }

    @Override
    protected void requestData() {
        // The result arrives through the matchDetail observer registered in bindEvent, which then
        // either builds the tabs or shows the error.
        viewModel.requestMatchDetail(getMatchIdInt());
    }

}
