/*
 * Builds an explicit intent for AccNotActivity and starts it from the given activity.
 */
package com.lanvitor.android.base.utils.launcher;

import android.app.Activity;
import android.content.Intent;

import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.gjty.ui.match.score.activity.AccNotActivity;

/**
 * Opens the screens that take their parameters as one object.
 */
public class ActivityLauncher {

    public static void launchMatchLibDetail(Activity activity, MatchLibDetailParams params) {
        // The params object travels as a Serializable under the "params" extra, so the opened
        // screen must read that same key.
        activity.startActivity(new Intent(activity, AccNotActivity.class).putExtra("params", params));
    }
}
