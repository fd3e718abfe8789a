/*
 * Shows a settings page titled "APP内比赛信息设置" on the match info settings layout, hiding its share
 * icon and confirm button and sizing a status bar spacer so the content sits below the transparent
 * status bar.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.gjty3.R;

public class MyAnLiActivity extends SystemBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_match_info_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initImmersionBar() {

        // Transparent status bar with light icons; the spacer set up in initView fills its place.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        View statusBarView=findViewById(R.id.statusbar_new);
        ViewGroup.LayoutParams statusBarViewLayoutParams = statusBarView.getLayoutParams();
        // The spacer takes the status bar height so the title bar starts right below it.
        statusBarViewLayoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);
        //标题
        TextView titlebar_title = findView(R.id.titlebar_title);
        titlebar_title.setText("APP内比赛信息设置");
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

}
