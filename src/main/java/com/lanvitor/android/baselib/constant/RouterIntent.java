package com.lanvitor.android.baselib.constant;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.baselib.entity.MatchLib;

import java.util.ArrayList;

/**
 * Routes to screens of other modules. The esports screens are not part of this app, so their
 * routes are lost: nothing opens (DECISIONS.md 4).
 */
public class RouterIntent {

    public static void openESportRank(Activity activity) {
        ARouter.getInstance().build("/ESPORT/ESportRankActivity").navigation(activity);
    }

    /**
     * An esports competition; the list is what the user follows, for the screen to mark it.
     */
    public static void openESportLeagueDetail(Activity activity, Long id, Integer sportType, Boolean fromLib, ArrayList<MatchLib> followed) {
        ARouter.getInstance().build("/ESPORT/ESportLeagueDetailActivity").withString("id", String.valueOf(id))
                .withInt("sportType", sportType).navigation(activity);
    }
}
