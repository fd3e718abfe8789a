/*
 * Maps an integer type code to an activity class and opens that class through
 * AppUtils.startActivity with the caller's context.
 */
package com.lanvitor.android.gjty.ui.match.score;

import android.content.Context;

import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.gjty.ui.match.score.baseball.AboutAppActivity;
import com.lanvitor.android.gjty.ui.match.score.basketball.ParentalControlActivity;
import com.lanvitor.android.gjty.ui.match.score.football.PhoLiActivity;
import com.lanvitor.android.gjty.ui.match.score.football.UWActivity;
import com.lanvitor.android.gjty.ui.match.score.tennis.TSetActivity;
import com.lanvitor.android.gjty3.ui.activity.LMulGuestActivity;

public class ScoreUtils {

    public static void startActivityByType(int type, Context context) {
        Class<?> cls;
        // Codes -2 and 101 to 104 open the same screen; any code not listed, such as 0 or 4, falls
        // back to PhoLiActivity, exactly as code 1 does.
        switch (type) {
            case -2:
                cls = LMulGuestActivity.class;
                break;
            case 1:
                cls = PhoLiActivity.class;
                break;
            case 2:
                cls = ParentalControlActivity.class;
                break;
            case 3:
                cls = AboutAppActivity.class;
                break;
            case 5:
                cls = TSetActivity.class;
                break;
            case 10:
                cls = UWActivity.class;
                break;
            case 101:
            case 102:
            case 103:
            case 104:
                cls = LMulGuestActivity.class;
                break;
            default:
                cls = PhoLiActivity.class;
                break;
        }
        // Every branch of the switch assigns cls, so each call starts exactly one activity.
        AppUtils.startActivity(context, cls);
    }


}
