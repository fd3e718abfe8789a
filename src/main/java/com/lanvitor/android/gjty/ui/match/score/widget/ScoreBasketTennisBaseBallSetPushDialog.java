package com.lanvitor.android.gjty.ui.match.score.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CompoundButton;

import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.lanvitor.android.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The push switches of a sport (start, half time, finish). Each switch is kept in the settings
 * and the count of those on is posted like the push settings screen does.
 */
public class ScoreBasketTennisBaseBallSetPushDialog extends Dialog {

    public ScoreBasketTennisBaseBallSetPushDialog(Activity activity, int sportType) {
        super(activity, R.style.common_dialog);
        setContentView(R.layout.dialog_score_push);
        bindSwitch(R.id.cb_push_start, "t_attPushStarting_tenis", sportType);
        bindSwitch(R.id.cb_push_period, "t_attPushPeriod_tenis", sportType);
        bindSwitch(R.id.cb_push_finish, "t_attPushFinish_tenis", sportType);
        findViewById(R.id.tv_push_done).setOnClickListener(v -> dismiss());
    }

    private void bindSwitch(int id, String key, int sportType) {
        CompoundButton button = findViewById(id);
        button.setChecked(SpUtil.getBoolean(key, true));
        button.setOnCheckedChangeListener((view, isChecked) -> {
            SpUtil.putBoolean(key, isChecked);
            SpUtil.putString("t_attPushSwitchNum_tenis", ScoreSettingHelper.getTennisPushCount() + "/3");
            LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("t_attPushSwitchNum_tenis", sportType));
        });
    }
}
