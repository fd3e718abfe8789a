/*
 * Tennis score settings screen. Five checkboxes (match push, match sort, score voice, score
 * vibration, pan-score display) share one listener. It saves the flag in SpUtil, mirrors every
 * flag except pan-score into Constants.ScoreTennisballSet, shows a toast and posts the key on the
 * tennis settings bus. The activity also observes that bus and refreshes the language and
 * match-reminder labels when a dialog posts those keys. Rows open a language dialog, a reusable
 * push dialog whose dismissal refreshes the "n/3" push count, a reminder dialog and the fans list.
 * The settings-open flag is set on every resume and cleared only on destroy.
 */
package com.lanvitor.android.gjty.ui.match.score.tennis;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.lanvitor.android.gjty.ui.match.score.vm.SettingVm;
import com.lanvitor.android.gjty.ui.match.score.widget.ScoreBasketTennisBaseBallSetPushDialog;
import com.lanvitor.android.gjty.ui.match.score.widget.ScoreTennisBallSetLanguageDialog;
import com.lanvitor.android.gjty.ui.match.score.widget.ScoreTennisBaseBallSetMatchRemainDialog;
import com.lanvitor.android.gjty.utils.Constants;
import com.lanvitor.android.gjty3.ui.activity.FansListActivity;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.utils.ScoreSettingHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

public class TSetActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private CheckBox notificationPushCheckBox, matchSortCheckBox;
    private ScoreBasketTennisBaseBallSetPushDialog pushDialog;
    private TextView eventPushCountText;
    private TextView languageText;

    private CheckBox goalVoiceCheckBox;
    private CheckBox goalVibrationCheckBox;
    private CheckBox panScoreCheckBox;

    private TextView matchRemainText;
    private LinearLayout scopeContainer;
    private SettingVm settingVm;

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.c96;
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initData() {
        // Shows the tennis push count as, for example, "2/3"; this needs eventPushCountText to
        // have been assigned by initView first.
        eventPushCountText.setText(ScoreSettingHelper.getTennisPushCount() + "/3");
    }

    private void onTitleBarAction(View view, int action, String title) {
        // 2: left (back) button of the title bar
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON)
            finish();
    }

    private void onSettingToggled(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // An id that matches no branch leaves the key empty, so nothing is saved, toasted or
        // posted.
        String key = "";
        if (id == R.id.notificationPushSwitch) {//开赛推送开关
            Constants.ScoreTennisballSet.INSTANCE.setMatchPush(isChecked);
            key = "t_attMatchPush_tenis";
        } else if (id == R.id.tv_match_sort) {//赛事排序开关 默认关闭
            Constants.ScoreTennisballSet.INSTANCE.setMatchSort(isChecked);
            key = "t_matchSort_tenis";
        } else if (id == R.id.cb_goal_voice_tennis) {//进球语音
            Constants.ScoreTennisballSet.INSTANCE.setScoreVoice(isChecked);
            key = "t_scoreVoice_tenis";
        } else if (id == R.id.cb_goal_vibration_tennis) {//手机震动
            Constants.ScoreTennisballSet.INSTANCE.setScoreVibration(isChecked);
            key = "t_scoreVibration_tenis";
        } else if (id == R.id.cb_pan_score_tennis){//平分显示
            // Pan-score display is only saved to SpUtil; unlike the other four flags it has no
            // Constants mirror.
            key = "TENNIS_MATCH_PAN_SCORE_tenis";
        }

        if (!TextUtils.isEmpty(key)) {
            ToastUtils.show(R.string.p5);
            SpUtil.putBoolean(key, isChecked);
            // This activity also observes this channel, but onChanged ignores these keys because
            // it reacts only to the language and reminder keys.
            LiveEventBus.get("key_setting_event_tennisball")
                    .post(new MatchSettingEvent(key, 5));
        }
    }

    private void onPushDialogDismissed(DialogInterface dialog) {
        // Rereads the count after the push dialog closes, since the dialog's switches may have
        // changed how many pushes are on.
        eventPushCountText.setText(ScoreSettingHelper.getTennisPushCount() + "/3");
    }

    private void openFansList(View view) {
        // Opens the fans list with type 1; the tipsOutApp row opens the same screen with type 2.
        startActivity(new Intent(getContext(), FansListActivity.class).putExtra("type",1));
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((view, action, title) ->onTitleBarAction(view, action, title));
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> onSettingToggled(buttonView, isChecked);
        notificationPushCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        matchSortCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        goalVoiceCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        goalVibrationCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        panScoreCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        bindClick(R.id.ll_Language_switch);
        bindClick(findView(R.id.ll_match_push));
        bindClick(findView(R.id.tipsOutApp));

        bindClick(findView(R.id.ll_match_remain_tennis));

        // Observing with this activity as owner ties the subscription to its lifecycle, so updates
        // stop once the activity is destroyed.
        LiveEventBus.get("key_setting_event_tennisball",MatchSettingEvent.class).observe(this, new Observer<MatchSettingEvent>() {
            @Override
            public void onChanged(MatchSettingEvent matchSettingEvent) {
                if (matchSettingEvent!=null){
                    String key = matchSettingEvent.getKey();
                    if ("t_language_tenis".equals(key)){//语言切换
                        // A missing language falls back to 1, which is shown as simplified
                        // Chinese.
                        languageText.setText(languageNameOf(SpUtil.getInt("t_language_tenis", 1)));
                    }else if ("TENNIS_MATCH_REMIND_TYPE_tenis".equals(key)){//比赛提醒
                        matchRemainText.setText(remindTypeNameOf(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis")));
                        // Reminder type 2 means off, so the scope row is hidden; types 0 and 1
                        // show it.
                        int visible = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis") == 2 ? View.GONE : View.VISIBLE;
                        scopeContainer.setVisibility(visible);
                    }
                }
            }
        });

        // pushDialog is created in initView, which must run before this line or the listener would
        // be set on null.
        pushDialog.setOnDismissListener(dialog -> onPushDialogDismissed(dialog));
        findView(R.id.tipsInApp).setOnClickListener(view -> openFansList(view));

        VibratorManager.INSTANCE.attachView(matchSortCheckBox,goalVoiceCheckBox,goalVibrationCheckBox,panScoreCheckBox,notificationPushCheckBox);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        notificationPushCheckBox = findView(R.id.notificationPushSwitch);

        // Built once with 5, the tennis value also used by SettingVm, and shown again on each
        // click of the push row.
        pushDialog = new ScoreBasketTennisBaseBallSetPushDialog(this,5);
        matchSortCheckBox = findView(R.id.tv_match_sort);
        matchSortCheckBox.setChecked(SpUtil.getBoolean("t_matchSort_tenis",false));

        eventPushCountText = findView(R.id.tv_event_push_count);
        languageText = this.findView(R.id.tv_language);
        languageText.setText(languageNameOf(SpUtil.getInt("t_language_tenis", 1)));

        notificationPushCheckBox.setChecked(SpUtil.getBoolean("t_attMatchPush_tenis",true));

        matchRemainText = this.findView(R.id.tv_match_remain_tennis);
        // A missing reminder type reads as 0, which is shown as "全部比赛".
        int state = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
        matchRemainText.setText(remindTypeNameOf(state));

        goalVoiceCheckBox = findView(R.id.cb_goal_voice_tennis);
        goalVoiceCheckBox.setChecked(SpUtil.getBoolean("t_scoreVoice_tenis",false));

        goalVibrationCheckBox = findView(R.id.cb_goal_vibration_tennis);
        goalVibrationCheckBox.setChecked(SpUtil.getBoolean("t_scoreVibration_tenis",false));

        panScoreCheckBox = findView(R.id.cb_pan_score_tennis);
        // Pan-score display defaults to on, while score voice and vibration default to off.
        panScoreCheckBox.setChecked(SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis",true));

        scopeContainer = this.findView(R.id.ll_scope_container);
        int visible = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis") == 2 ? View.GONE : View.VISIBLE;

        scopeContainer.setVisibility(visible);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared only here, so it stays true while the activity is paused or stopped.
        Constants.ScoreTennisballSet.INSTANCE.setSettingOpen(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Constants.ScoreTennisballSet.INSTANCE.setSettingOpen(true);
    }

    @Override
    protected void processClick(View v) {
        if (v.getId() == R.id.ll_Language_switch) { //选择语言
            new ScoreTennisBallSetLanguageDialog(this).show();
        } else if (v.getId() == R.id.ll_match_push) {
            pushDialog.show();
        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, FansListActivity.class).putExtra("type",2));
        } else if (v.getId() == R.id.ll_match_remain_tennis){
            new ScoreTennisBaseBallSetMatchRemainDialog(this,2).show();
        }
    }

    // 1-中文简体,2-中文繁体,3-英文
    public String languageNameOf(int code) {
        // Any code outside 1 to 3, for example 4, falls back to simplified Chinese, the same as
        // code 1.
        switch (code) {
            case 1:
                return "中文简体";
            case 2:
                return "中文繁体";
            case 3:
                return "English";
        }
        return "中文简体";
    }

    /*0-全部比赛 1-仅收藏 2-关闭*/
    public String remindTypeNameOf(int code) {
        // An unknown code such as 5 falls back to "仅收藏" (favorites only), not to the "全部比赛" of
        // code 0.
        switch (code) {
            case 0:
                return "全部比赛";
            case 1:
                return "仅收藏";
            case 2:
                return "关闭";
        }
        return "仅收藏";
    }
}
