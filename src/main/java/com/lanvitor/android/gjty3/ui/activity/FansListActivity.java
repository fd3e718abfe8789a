/*
 * Shows a static explainer page whose title, tip text and GIF depend on the "type" and "sportType"
 * Intent extras: type 1, which is also the default, gives the goal-alert page, and any other value
 * gives the match-push page.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.gjty3.R;

import pl.droidsonroids.gif.GifImageView;

public class FansListActivity extends SystemBarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.cyo;
    }

    @Override
    protected void initImmersionBar() {
        // Light status-bar text over a transparent bar; the navigation bar colour comes from the
        // base class.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false).init();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        View statusbar = findViewById(R.id.statusbar_new);
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        // Sizes the spacer view to the status-bar height so that content starts below the
        // transparent status bar.
        statusbar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
        statusbar.setVisibility(View.VISIBLE);
        GifImageView imageView = findView(R.id.imageView);
        TextView tv_tip = findView(R.id.tx_tip);
        int type = getIntent().getIntExtra("type", 1);
        int sportType = getIntent().getIntExtra("sportType", -1);
        if (type == 1) {
            ((TextView) findView(R.id.titlebar_title)).setText("进球提示");
            tv_tip.setText("开启APP内事件提示，您将会在对应位置收到以下提示，不再错过比赛精彩瞬间。");
            // Only sportType 2 picks the alternate skinned GIF; the default of -1 and every other
            // value take the other one.
            if (sportType == 2) {
                imageView.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.frr));
            } else {
                imageView.setImageDrawable(SkinCompatResources.getDrawable(this, R.drawable.frq));
            }
        } else {
            ((TextView) findView(R.id.titlebar_title)).setText("比赛推送");
            tv_tip.setText("开启推送之后，我们将根据设置，第一时间为您呈现所关注比赛进程，您可在手机通知栏及时查阅。");
            imageView.setImageResource(R.drawable.frn);
        }
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }
}
