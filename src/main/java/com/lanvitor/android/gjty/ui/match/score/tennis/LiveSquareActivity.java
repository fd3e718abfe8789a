/*
 * Lets the user turn three tennis push notifications (match start, mid-match, finish) on or off,
 * and keeps a running count of how many are on. initView reads each stored flag, treats a missing
 * one as on, checks the switch to match and adds it to the count. bindEvent then attaches one
 * shared listener that saves the flag, adjusts the count, stores it as text such as "2/3" and
 * posts a change event on the tennis settings bus. The count is only right if initView's
 * setChecked calls run before the listener is attached, because a state change made by setChecked
 * afterwards would also fire the listener.
 */
package com.lanvitor.android.gjty.ui.match.score.tennis;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class LiveSquareActivity extends SystemBarActivity {

    /**
     * Number of switches currently on, from 0 to 3; it starts at 0 and is filled in by initView.
     */
    private int switchOnCount = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        bindClick(findView(R.id.titlebar_back));
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
            int id = buttonView.getId();
            String key = null;
            if (id == R.id.startMatchSwitch) {//开赛推送开关
                key = "t_attPushStarting_tenis";
            } else if (id == R.id.midfeildSwitch) {//中场推送开关
                key = "t_attPushPeriod_tenis";

            } else if (id == R.id.finishSwitch) {//完赛推送开关
                key = "t_attPushFinish_tenis";
            }
            if (!TextUtils.isEmpty(key)) {
                SpUtil.putBoolean(key, isChecked);
                // The counter is pre-incremented or pre-decremented and then assigned back: with 2
                // on, turning one off gives 1 and stores "1/3".
                switchOnCount = isChecked ? ++switchOnCount : --switchOnCount;
                SpUtil.putString("t_attPushSwitchNum_tenis", switchOnCount + "/3");
                // Posts the count key with 5, the value SettingVm treats as tennis, so observers
                // on this channel can reread the count.
                LiveEventBus.get("key_setting_event_tennisball")
                        .post(new MatchSettingEvent("t_attPushSwitchNum_tenis", 5));
            }
        };

        ((CompoundButton) findView(R.id.startMatchSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.midfeildSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) findView(R.id.finishSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.titlebar_title)).setText(getString(R.string.ma));
        this.findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton switchBtn = findView(R.id.startMatchSwitch);
        // A missing flag counts as on, so a fresh install shows all three switches on and a count
        // of 3.
        int open = SpUtil.getBoolean("t_attPushStarting_tenis", true)?1:0;
        switchBtn.setChecked(open==1);
        switchOnCount=switchOnCount+open;

        switchBtn = findView(R.id.midfeildSwitch);
        open = SpUtil.getBoolean("t_attPushPeriod_tenis", true)?1:0;
        switchBtn.setChecked(open==1);
        switchOnCount=switchOnCount+open;

        switchBtn = findView(R.id.finishSwitch);
        open = SpUtil.getBoolean("t_attPushFinish_tenis", true)?1:0;
        switchBtn.setChecked(open==1);
        switchOnCount=switchOnCount+open;
    }

    @Override
    protected void processClick(View v) {
        if (v.getId()==R.id.titlebar_back) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c9j;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(false).init();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and replaces the transparent status bar set in initImmersionBar
        // with white bars and dark icons.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
    }
}
