/*
 * Lets the user pick one of three languages. The choice is stored under t_language_tenis, a
 * setting event is posted on the tennis event channel, and the dialog closes.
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
 * Picks the language of the tennis scores: 1 simplified Chinese, 2 traditional Chinese, 3 English.
 */
public class ScoreTennisBallSetLanguageDialog extends Dialog {

    public ScoreTennisBallSetLanguageDialog(Activity activity) {
        super(activity, R.style.common_dialog);
        setContentView(R.layout.dialog_score_options);
        ((TextView) findViewById(R.id.tv_score_option_title)).setText("语言");
        String[] names = {"中文简体", "中文繁体", "English"};
        RadioGroup group = findViewById(R.id.rg_score_options);
        // The option layout must hold at least three RadioButton children, in the same order as
        // names.
        for (int i = 0; i < names.length; i++) {
            ((RadioButton) group.getChildAt(i)).setText(names[i]);
        }
        ((RadioButton) group.getChildAt(SpUtil.getInt("t_language_tenis", 1) - 1)).setChecked(true);
        // The listener is registered after the saved choice is checked, so opening the dialog does
        // not save, post or dismiss anything.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Stored as the child index plus one: picking English, child 2, saves 3, and the
            // default of 1 checks child 0.
            SpUtil.putInt("t_language_tenis", radioGroup.indexOfChild(radioGroup.findViewById(checkedId)) + 1);
            LiveEventBus.get("key_setting_event_tennisball").post(new MatchSettingEvent("t_language_tenis", 5));
            dismiss();
        });
    }
}
