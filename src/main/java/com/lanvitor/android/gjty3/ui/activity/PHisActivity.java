/*
 * Match detail screen for KOG matches, built on MatchDetailESportsActivity. Every static starter
 * goes through startWithTab, which puts the match id, the battle id and, only when given, a tab
 * name into the intent. addTabs appends titles and fragments to tabTitles and tabFragments in
 * matching pairs, one pair per tab whose MatchESportConfig flag is on, in the fixed order outs,
 * chat, live, extra, data, league. The remaining overrides report the KOG special and data tab
 * flags, the KOG match type and a tab limit of 9.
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
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaOutsESportsFragment;

@Route
public class PHisActivity extends MatchDetailESportsActivity {

    public static void start(Context cxt, String matchId) {

        // Opens with an empty battle id and no tab name.
        startWithTab(cxt, matchId, "", null);
    }

    public static void startWithBattle(Context cxt, String matchId,  String tabName) {
        // Passes an empty battle id and the given tab name.
        startWithTab(cxt, matchId, "",tabName);
    }

    public static void startWithTab(Context cxt, String matchId,  String battleId, String tabName) {
        if (cxt == null) {
            return;
        }
        Intent intent = new Intent(cxt, PHisActivity.class);
        intent.putExtra("matchId", matchId);
        intent.putExtra("battleId", battleId);
        // A null tab name leaves the extra out entirely instead of storing null.
        if(tabName!=null){
            intent.putExtra("tabName", tabName);
        }
        cxt.startActivity(intent);
    }

    @Override
    protected void addTabs() {

        // Each tab below is built from this match info; a title and its fragment are added
        // together so the two lists keep matching indexes.
        MatchInfo data = getMatchInfo();
        // 赛况
        if (MatchESportConfig.isKogOutsEnabled()) {
            tabTitles.add("赛况");
            tabFragments.add(DotaOutsESportsFragment.newInstance(data,"KOG_OUTS",getBattleId()));
        }
        // 聊天
        if (MatchESportConfig.isKogChatEnabled()) {
            tabTitles.add("聊天");
            // Chat room fragment from the router, keyed by the match id as both room id and live
            // id, titled with the league name and given the inherited liveParams.
            tabFragments.add((Fragment) ARouter.getInstance().build("/E_LIVE/LIVE_CHAT_ROOM_FRAGMENT")
                    .withString("LIVE_CHAT_ROOM_ID", data.getMatchId())
                    .withString("LIVE_ID", data.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", data.getLeagueName())
                    .withSerializable("params", liveParams)
                    .navigation());
        }


        // 直播
        if (MatchESportConfig.isKogLiveEnabled()) {
            tabTitles.add("直播");
            // Anchor fragment, also keyed by the match id and titled with the league name, marked
            // as an esport live with the value 1.
            tabFragments.add((Fragment) ARouter.getInstance().build("/SCORE/AnchorThisFragment")
                    .withString("LIVE_CHAT_ROOM_ID", data.getMatchId())
                    .withString("LIVE_ID", data.getMatchId())
                    .withString("LIVE_CHAT_ROOM_TITLE", data.getLeagueName())
                    .withInt("LIVE_MATCH_IS_ESPORT", 1)
                    .navigation());
        }

        if (MatchESportConfig.isKogExtraTabEnabled()) {
            // The tab title is the StringChartEncrypt.textLowerU constant.
            tabTitles.add(StringChartEncrypt.textLowerU);
            tabFragments.add(RouterIntent.getExtraFragment(data));
        }

        // 数据
        if (MatchESportConfig.isKogStatsEnabled()) {
            tabTitles.add("数据");
            tabFragments.add(RouterIntent.getDataFragment(data));
        }

        // 联赛
        if (MatchESportConfig.isKogLeagueEnabled()) {
            tabTitles.add("联赛");
            tabFragments.add(RouterIntent.getLeagueFragment(data));
        }
    }

    @Override
    public boolean isSpecialTabEnabled() {

        return MatchESportConfig.isKogSpecialTabEnabled();
    }

    @Override
    public boolean isDataTabEnabled() {
        return MatchESportConfig.isKogDataTabEnabled();
    }

    @Override
    public int getTabLimit() {
        return 9;
    }
    @Override
    protected MatchEnum getMatchType() {

        return MatchEnum.KOG;
    }

}
