package com.lanvitor.android.baselib.constant;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaDataESportsFragment;

import java.util.ArrayList;

/**
 * Screens and tabs reached through the router. The esports screens of other modules are not part
 * of this app, so those routes are lost: nothing opens. The esports ranking is
 * the app's PreLiveSettingsActivity, registered under its path.
 */
public class RouterIntent {

    /** The league tab of an esports match. */
    public static Fragment getLeagueFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance().build("/E_SPORTS/ESportsLeagueFragment")
                .withSerializable("matchInfo", matchInfo)
                .navigation();
    }

    /** The extra tab of an esports match. */
    public static Fragment getExtraFragment(MatchInfo matchInfo) {
        return (Fragment) ARouter.getInstance().build("/E_SPORTS/ESportsExtraFragment")
                .withSerializable("matchInfo", matchInfo)
                .navigation();
    }

    /** The data tab of an esports match, the one every game shows. */
    public static Fragment getDataFragment(MatchInfo matchInfo) {
        return DotaDataESportsFragment.newInstance(matchInfo);
    }

    public static void toLogin(Context context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    public static void openESportRank(Activity activity) {
        ARouter.getInstance().build("/E_SPORTS/ESportRankActivity").navigation(activity);
    }

    /**
     * An esports competition; the list is what the user follows, for the screen to mark it.
     */
    public static void openESportLeagueDetail(Activity activity, Long id, Integer sportType, Boolean fromLib, ArrayList<MatchLib> followed) {
        ARouter.getInstance().build("/E_SPORTS/ESportLeagueDetailActivity").withString("id", String.valueOf(id))
                .withInt("sportType", sportType).navigation(activity);
    }
}
