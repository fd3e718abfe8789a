/*
 * Settings screen with one checkbox bound to the stored boolean "personalized_push". bindEvent
 * sets the box from the stored value, and each click writes the box's new state back through
 * SpUtil; the back button closes the screen.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.view.View;
import android.widget.CheckBox;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.hook.HookUtil;
import com.lanvitor.android.user.R;

public class EventListActivity extends SystemBarActivity{

    private CheckBox cbFloatPlay;

    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_event_list;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        cbFloatPlay = findView(R.id.cb_setting_float_play);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

        // The click listener saves the box's state after the click has toggled it, so the stored
        // value always matches what is shown.
        cbFloatPlay.setOnClickListener(this::savePushSetting);
        cbFloatPlay.setChecked(SpUtil.getBoolean("personalized_push"));
        HookUtil.hook(cbFloatPlay);
    }

    private void savePushSetting(View v){
        SpUtil.putBoolean("personalized_push", cbFloatPlay.isChecked());
    }
}
