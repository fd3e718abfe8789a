/*
 * Builds the DOTA match detail screen on MatchDetailESportsActivity by supplying its match type,
 * its tab set and its tab switches. The static starters put matchId, battleId and an optional
 * tabName into the launch intent. For each switch in MatchESportConfig that is enabled, addTabs
 * appends a title and its fragment at the same position. This keeps the two lists index-aligned,
 * and the order of the checks is the tab order.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.baselib.constant.RouterIntent;
import com.lanvitor.android.baselib.data.MatchEnum;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.config.match.MatchESportConfig;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaDataESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaOutsESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaPlayerESportsFragment;

@Route
public class GuardianListActivity extends MatchDetailESportsActivity {
    /**
     * Opens the match with an empty battleId and no tabName extra.
     */
    public static void startWithMatch(Context context, String matchId) {
        startWithParams(context, matchId, "", null);
    }

    /**
     * Works like startWithMatch but carries a tabName; battleId is still empty.
     */
    public static void startWithBattle(Context context, String matchId, String tabName) {
        startWithParams(context, matchId, "", tabName);
    }

    public static void startWithParams(Context context, String matchId, String battleId, String tabName) {
        // A null context turns the call into a no-op.
        if (context != null) {
            Intent intent = new Intent(context, GuardianListActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("battleId", battleId);
            // tabName is only put when it is non-null, so the receiving screen sees the extra as
            // absent rather than null.
            if (tabName != null) {
                intent.putExtra("tabName", tabName);
            }

            context.startActivity(intent);
        }
    }

    @Override
    protected MatchEnum getMatchType() {
        return MatchEnum.DOTA;
    }

    @Override
    protected void addTabs() {
        MatchInfo matchInfo = this.getMatchInfo();
        // Clearing tabFragments first means a repeated call rebuilds the fragment list instead of
        // appending to it.
        this.tabFragments.clear();
        if (MatchESportConfig.isDotaOutsTabEnabled()) {
            this.tabTitles.add("赛况");
            this.tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_OUTS", this.getBattleId()));
        }

        if (MatchESportConfig.isDotaChatTabEnabled()) {
            this.tabTitles.add("聊天");
            // The chat fragment is created through ARouter by path. The match id serves as both
            // the room id and the live id, and liveParams is passed along as a Serializable.
            this.tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT").withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId()).withString("LIVE_ID", matchInfo.getMatchId()).withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName()).withSerializable("params", this.liveParams).navigation());
        }

        if (MatchESportConfig.isDotaLiveTabEnabled()) {
            this.tabTitles.add("直播");
            // The live tab is also built by route path and is flagged with LIVE_MATCH_IS_ESPORT
            // set to 1.
            this.tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment").withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId()).withString("LIVE_ID", matchInfo.getMatchId()).withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName()).withInt("LIVE_MATCH_IS_ESPORT", 1).navigation());
        }

        if (MatchESportConfig.isDotaBattleTabEnabled()) {
            this.tabTitles.add("阵容");
            // The lineup tab reuses the outs fragment class and differs only by the DOTA_BATTLE
            // mode string.
            this.tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "DOTA_BATTLE", this.getBattleId()));
        }

        if (MatchESportConfig.isDotaPlayerTabEnabled()) {
            this.tabTitles.add("选手");
            this.tabFragments.add(DotaPlayerESportsFragment.newInstance(matchInfo));
        }

        if (MatchESportConfig.isDotaExtraTabEnabled()) {
            this.tabTitles.add(StringChartEncrypt.extraTabTitle);
            this.tabFragments.add(RouterIntent.getExtraFragment(matchInfo));
        }

        if (MatchESportConfig.isDotaDataTabEnabled()) {
            this.tabTitles.add("数据");
            this.tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }

        if (MatchESportConfig.isDotaLeagueTabEnabled()) {
            this.tabTitles.add("联赛");
            this.tabFragments.add(RouterIntent.getLeagueFragment(matchInfo));
        }

    }

    @Override
    public boolean isCommentTabEnabled() {
        return MatchESportConfig.isDotaCommentTabEnabled();
    }

    @Override
    public boolean isSpecialTabEnabled() {
        return MatchESportConfig.isDotaSpecialTabEnabled();
    }

    /**
     * Eight tabs can be switched on in addTabs, while this method returns 6.
     */
    @Override
    public int getTabLimit() {
        return 6;
    }
}
