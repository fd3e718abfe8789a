/*
 * Builds a CS match detail screen on MatchDetailESportsActivity. The match type is MatchEnum.CS,
 * and the tab set mixes CS fragments for log, map and players with DOTA fragment classes for outs
 * and data. Launching works as in GuardianListActivity, through three static starters that write
 * matchId, battleId and an optional tabName. addTabs checks the CS switches in MatchESportConfig
 * and appends each enabled title and fragment as a pair, which keeps the two lists index-aligned.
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
import com.lanvitor.android.gjty3.ui.fragment.cs.CsLogESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.cs.CsMapESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.cs.CsPlayerESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaDataESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaOutsESportsFragment;

@Route
public class KogDetailEActivity extends MatchDetailESportsActivity {
    /**
     * Opens the match with an empty battleId and no tabName extra.
     */
    public static void startWithMatch(Context context, String matchId) {
        startWithParams(context, matchId, "", null);
    }

    /**
     * Carries a tabName but leaves battleId empty.
     */
    public static void startWithBattle(Context context, String matchId, String tabName) {
        startWithParams(context, matchId, "", tabName);
    }

    public static void startWithParams(Context context, String matchId, String battleId, String tabName) {
        // A null context makes the call do nothing.
        if (context != null) {
            Intent intent = new Intent(context, KogDetailEActivity.class);
            intent.putExtra("matchId", matchId);
            intent.putExtra("battleId", battleId);
            // Leaving tabName out when it is null lets the receiver treat the extra as absent.
            if (tabName != null) {
                intent.putExtra("tabName", tabName);
            }

            context.startActivity(intent);
        }
    }

    @Override
    protected MatchEnum getMatchType() {
        return MatchEnum.CS;
    }

    @Override
    protected void addTabs() {
        // tabFragments is not cleared here, so each call appends to whatever the two lists already
        // hold.
        MatchInfo matchInfo = this.getMatchInfo();
        if (MatchESportConfig.isCsOutsTabEnabled()) {
            this.tabTitles.add("赛况");
            // The outs tab uses the DOTA outs fragment in CS_OUTS mode together with the current
            // battle id.
            this.tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo, "CS_OUTS", this.getBattleId()));
        }

        if (MatchESportConfig.isCsChatTabEnabled()) {
            this.tabTitles.add("聊天");
            // The chat and live tabs are built by ARouter path with the same keys as on the DOTA
            // screen; the match id fills both the room id and the live id.
            this.tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT").withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId()).withString("LIVE_ID", matchInfo.getMatchId()).withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName()).withSerializable("params", this.liveParams).navigation());
        }

        if (MatchESportConfig.isCsLiveTabEnabled()) {
            this.tabTitles.add("直播");
            this.tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment").withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId()).withString("LIVE_ID", matchInfo.getMatchId()).withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName()).withInt("LIVE_MATCH_IS_ESPORT", 1).navigation());
        }

        if (MatchESportConfig.isCsLogTabEnabled()) {
            this.tabTitles.add("日志");
            this.tabFragments.add(CsLogESportsFragment.newInstance(matchInfo));
        }

        if (MatchESportConfig.isCsMapTabEnabled()) {
            this.tabTitles.add("地图");
            this.tabFragments.add(CsMapESportsFragment.newInstance(matchInfo));
        }

        if (MatchESportConfig.isCsPlayerTabEnabled()) {
            this.tabTitles.add("选手");
            this.tabFragments.add(CsPlayerESportsFragment.newInstance(matchInfo));
        }

        if (MatchESportConfig.isCsExtraTabEnabled()) {
            this.tabTitles.add(StringChartEncrypt.extraTabTitle);
            this.tabFragments.add(RouterIntent.getExtraFragment(matchInfo));
        }

        if (MatchESportConfig.isCsDataTabEnabled()) {
            this.tabTitles.add("数据");
            // The data tab reuses DotaDataESportsFragment and gives it only matchInfo.
            this.tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }

        if (MatchESportConfig.isCsLeagueTabEnabled()) {
            this.tabTitles.add("联赛");
            this.tabFragments.add(RouterIntent.getLeagueFragment(matchInfo));
        }

    }

    /**
     * The comment and special tab switches come from the CS entries in MatchESportConfig, not from
     * the DOTA ones.
     */
    @Override
    public boolean isCommentTabEnabled() {
        return MatchESportConfig.isCsCommentTabEnabled();
    }

    @Override
    public boolean isSpecialTabEnabled() {
        return MatchESportConfig.isCsSpecialTabEnabled();
    }

    /**
     * Nine tabs can be switched on in addTabs, while this method returns 8.
     */
    @Override
    public int getTabLimit() {
        return 8;
    }
}
