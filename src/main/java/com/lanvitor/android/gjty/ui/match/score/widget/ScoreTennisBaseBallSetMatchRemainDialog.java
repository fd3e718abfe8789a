/*
 * Lets the user pick which matches get reminders. The child index is stored under
 * TENNIS_MATCH_REMIND_TYPE_tenis, a setting event carrying the caller's sport type is posted, and
 * the dialog closes.
 */
package com.lanvitor.android.gjty.ui.match.score.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Picks which matches are reminded of: 0 all, 1 only the followed ones, 2 none. The choice is
 * posted with the sport type the dialog was opened for.
 */
public class ScoreTennisBaseBallSetMatchRemainDialog extends Dialog {

    public ScoreTennisBaseBallSetMatchRemainDialog(Activity activity, int sportType) {
        super(activity, R.style.common_dialog);
        setContentView(R.layout.dialog_score_options);
        ((TextView) findViewById(R.id.tv_score_option_title)).setText("比赛提醒");
        String[] names = {"全部比赛", "仅收藏", "关闭"};
        RadioGroup group = findViewById(R.id.rg_score_options);
        // Expects three RadioButton children in names order; the saved value is used directly as a
        // child index.
        for (int i = 0; i < names.length; i++) {
            ((RadioButton) group.getChildAt(i)).setText(names[i]);
        }
        ((RadioButton) group.getChildAt(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis"))).setChecked(true);
        // Registered only after the saved choice is checked, so restoring it does not save, post
        // or dismiss.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Unlike the language dialog, this stores the raw index with no offset: the second
            // option, child 1, saves 1.
            SpUtil.putInt("TENNIS_MATCH_REMIND_TYPE_tenis", radioGroup.indexOfChild(radioGroup.findViewById(checkedId)));
            LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("TENNIS_MATCH_REMIND_TYPE_tenis", sportType));
            dismiss();
        });
    }
}
