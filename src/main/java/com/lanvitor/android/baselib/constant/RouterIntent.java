package com.lanvitor.android.baselib.constant;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.gjty3.ui.fragment.dota.DotaDataESportsFragment;

/**
 * Screens and tabs reached through the router.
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
}
