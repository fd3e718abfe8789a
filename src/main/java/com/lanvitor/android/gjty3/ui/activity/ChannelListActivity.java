/*
 * Match-detail screen fixed to LOL, built on MatchDetailESportsActivity. The static starters pack
 * matchId, battleId and an optional tabName into the Intent. addTabs fills the inherited tabTitles
 * and tabFragments lists in a fixed order and includes each tab only when its MatchESportConfig
 * flag is on. The remaining overrides report LOL as the match type and sport code and pass the
 * detail-option and detail-extra flags through from the same config.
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
import com.lanvitor.android.gjty3.ui.fragment.MatchOdsESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaDataESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaOutsESportsFragment;
import com.lanvitor.android.gjty3.ui.fragment.lol.LolPlayerESportsFragment;

@Route
public class ChannelListActivity extends MatchDetailESportsActivity {

    /**
     * Opens with an empty battleId and no tabName extra.
     */
    public static void start(Context context, String id) {
        startWithBattleTab(context, id, "", null);
    }


    public static void startWithTab(Context context, String id, String tabName) {
        startWithBattleTab(context, id, "", tabName);
    }
    /**
     * A null context is ignored silently; tabName is stored only when non-null, so start() yields
     * an Intent without that key.
     */
    public static void startWithBattleTab(Context context, String id, String battleId, String tabName) {
        if (context == null) return;
        Intent intent = new Intent(context, ChannelListActivity.class);
        intent.putExtra("matchId", id);
        intent.putExtra("battleId", battleId);
        if (tabName != null){
            intent.putExtra("tabName", tabName);
        }
        context.startActivity(intent);
    }


    @Override
    protected void addTabs() {
        // Titles and fragments are appended in matching pairs so their indexes line up, and
        // disabled tabs are skipped entirely; with only chat and data enabled, for example, each
        // list holds two entries.
        MatchInfo matchInfo=getMatchInfo();
        if(MatchESportConfig.isOutsTabEnabled()){
            tabTitles.add("赛况");
            // The outs and lineup tabs share one fragment class, told apart by the mode string and
            // scoped to the battle id from the Intent.
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo,"LOL_OUTS",getBattleId()));
        }

        if(MatchESportConfig.isChatTabEnabled()){
            tabTitles.add("聊天");
            // The chat fragment is created by ARouter path lookup and cast to Fragment; the match
            // id serves as both room id and live id, and the inherited liveParams is passed along.
            tabFragments.add(
                    (Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                            .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                            .withString("LIVE_ID", matchInfo.getMatchId())
                            .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                            .withSerializable("params", this.liveParams)
                            .navigation());
        }

        if(MatchESportConfig.isLiveTabEnabled()){
            tabTitles.add("直播");
            // The live tab follows the same id and title pattern and adds an e-sport flag set to
            // 1.
            tabFragments.add(
                    (Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                            .withString("LIVE_CHAT_ROOM_ID", matchInfo.getMatchId())
                            .withString("LIVE_ID", matchInfo.getMatchId())
                            .withString("LIVE_CHAT_ROOM_TITLE", matchInfo.getLeagueName())
                            .withInt("LIVE_MATCH_IS_ESPORT", 1)
                            .navigation());
        }

        if(MatchESportConfig.isBattleTabEnabled()){
            tabTitles.add("阵容");
            tabFragments.add(DotaOutsESportsFragment.newInstance(matchInfo,"LOL_BATTLE",getBattleId()));
        }

        if(MatchESportConfig.isPlayerTabEnabled()){
            tabTitles.add("选手");
            tabFragments.add(LolPlayerESportsFragment.newInstance(matchInfo));
        }

        if(MatchESportConfig.isOddsTabEnabled()){
            tabTitles.add(StringChartEncrypt.oddsTabTitle);
            tabFragments.add(MatchOdsESportsFragment.newInstance(matchInfo));
        }

        if(MatchESportConfig.isDataTabEnabled()){
            tabTitles.add("数据");
            tabFragments.add(DotaDataESportsFragment.newInstance(matchInfo));
        }

        if(MatchESportConfig.isLeagueTabEnabled()){
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getLeagueFragment(matchInfo));
        }
    }

    @Override
    public boolean isDetailOptionEnabled() {
        return MatchESportConfig.isDetailOptionEnabled();
    }

    /**
     * Both type overrides pin this screen to LOL, whatever match is loaded.
     */
    @Override
    protected MatchEnum getMatchType() {
        return MatchEnum.LOL;
    }

    @Override
    public boolean isDetailExtraEnabled() {
        return MatchESportConfig.isDetailExtraEnabled();
    }

    @Override
    public int getSportType() {
        return MatchEnum.LOL.code;
    }
}
