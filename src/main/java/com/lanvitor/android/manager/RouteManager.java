/*
 * Sets up ARouter and wraps its navigation. init must run before any other method here, since each
 * of them goes through ARouter.getInstance(). startActivity and inject work as a pair: the bundle
 * passed on the sending side becomes the extras that the opened screen reads into its @Autowired
 * fields.
 */
package com.lanvitor.android.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.gjty.ui.detail.fragment.live.LiveScoreBaseballFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.live.LiveScoreBasketballFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.live.LiveScoreFootballFragment;
import com.lanvitor.android.gjty.ui.detail.fragment.live.LiveScoreTennisBallFragment;
import com.lanvitor.android.gjty.ui.match.score.activity.AccNotActivity;
import com.lanvitor.android.gjty.ui.match.score.activity.AppVersionActivity;
import com.lanvitor.android.gjty.ui.match.score.activity.LiveCategoryActivity;
import com.lanvitor.android.gjty.ui.match.score.activity.WReActivity;
import com.lanvitor.android.user.ui.account.activity.AttentionFansActivity;
import com.lanvitor.android.user.ui.account.activity.UserProfileActivity;
import com.lanvitor.android.user.ui.login.LoginRegisterActivity;
import com.lanvitor.android.user.ui.member.activity.BaskBMatchActivity;
import com.lanvitor.android.user.ui.member.activity.DataAnalyticsActivity;
import com.lanvitor.android.user.ui.member.activity.GroupMemberListActivity;
import com.lanvitor.android.gjty3.ui.activity.AdvancedSearchActivity;
import com.lanvitor.android.gjty3.ui.activity.ChannelListActivity;
import com.lanvitor.android.gjty3.ui.activity.GuardianListActivity;
import com.lanvitor.android.gjty3.ui.activity.KogDetailEActivity;
import com.lanvitor.android.gjty3.ui.activity.MessageCenterActivity;
import com.lanvitor.android.gjty3.ui.activity.PHisActivity;
import com.lanvitor.android.gjty3.ui.activity.PreLiveSettingsActivity;
import com.lanvitor.android.main.ui.activity.NotificationSettingsActivity;
import com.lanvitor.android.mission.DoTActivity;

/**
 * The app's routes: at start every routed class below is registered under its
 * simple name, so "/USER/DataAnalyticsActivity" opens DataAnalyticsActivity; two screens are also
 * registered under the other path that leads to them.
 */
public class RouteManager {
    /**
     * This shared instance serves init and inject; navigate and startActivity are static and need
     * no instance.
     */
    public static final RouteManager INSTANCE = new RouteManager();

    /**
     * These classes are handed to addRoute one by one, in this order; the list holds both
     * activities and live-score fragments.
     */
    private static final Class<?>[] ROUTES = {
            AttentionFansActivity.class, UserProfileActivity.class, BaskBMatchActivity.class,
            DataAnalyticsActivity.class, GroupMemberListActivity.class, LoginRegisterActivity.class,
            LiveScoreFootballFragment.class, LiveScoreBasketballFragment.class, LiveScoreBaseballFragment.class,
            LiveScoreTennisBallFragment.class, LiveCategoryActivity.class, AccNotActivity.class, AppVersionActivity.class,
            WReActivity.class,

            ChannelListActivity.class, KogDetailEActivity.class, PHisActivity.class, GuardianListActivity.class,
            MessageCenterActivity.class, PreLiveSettingsActivity.class, AdvancedSearchActivity.class,
            NotificationSettingsActivity.class,
            DoTActivity.class,
    };

    public void init(Application application) {
        // ARouter has to be initialised before getInstance is used, so this comes ahead of the
        // loop.
        ARouter.init(application);
        for (Class<?> route : ROUTES) {
            ARouter.getInstance().addRoute(route);
        }
        // The same screens under the paths of the wallet and the esports ranking.
        ARouter.getInstance().addRoute("/USER/WalletActivity", UserProfileActivity.class);
        // Like the wallet alias above, this runs after the loop has already passed its target
        // class to addRoute.
        ARouter.getInstance().addRoute("/E_SPORTS/ESportRankActivity", PreLiveSettingsActivity.class);
    }

    /**
     * Fills the target's @Autowired fields from its extras.
     */
    public void inject(Object target) {
        // Works on whatever extras the target screen was opened with, such as the bundle from
        // startActivity.
        ARouter.getInstance().inject(target);
    }

    public static void navigate(Activity activity, String path) {
        // Builds the path and starts it with the activity as context, with no extras.
        ARouter.getInstance().build(path).navigation(activity);
    }

    /**
     * Opens the route with the bundle as its extras.
     */
    public static void startActivity(Activity activity, Bundle bundle, String path) {
        // The bundle's keys are what inject later matches against the opened screen's @Autowired
        // fields.
        ARouter.getInstance().build(path).with(bundle).navigation(activity);
    }

}
