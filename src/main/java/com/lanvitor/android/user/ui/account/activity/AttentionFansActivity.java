/*
 * Shows a two-page tab screen with an AttentionFragment and a FansFragment for the user whose id
 * arrives in the launching Intent. The static start method packs clickType, indexType and userId
 * as extras, and getIntentData reads them back. initView finds the views and sizes the status bar
 * spacer. initData builds the tab titles and both fragments, attaches them to the pager and tab
 * strip, and opens the tab chosen by clickType. bindEvent and initData use view fields that only
 * initView assigns, so they rely on it having run first.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.common.widget.viewpager.NoScrollViewPager;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.fragment.AttentionFragment;
import com.lanvitor.android.user.ui.account.fragment.FansFragment;

import java.util.ArrayList;
import java.util.List;

@Route
public class AttentionFansActivity extends SystemBarActivity {

    private ImageView backButton;

    private SlidingTabLayout tabLayout;

    private NoScrollViewPager viewPager;

    private int clickType = 1; //1.关注列表 2.粉丝列表

    /**
     * Read from the extras with a default of 0 and only handed on to FansFragment.
     */
    private int indexType;

    /**
     * Parallel to fragments by position: index 0 labels the AttentionFragment page and index 1
     * labels the FansFragment page.
     */
    private List<String> titles = new ArrayList<>();

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Id of the user whose lists are shown, kept as a String so it can be compared with
     * String.valueOf of the logged-in id.
     */
    private String userId;

    /**
     * The extra keys must match the ones getIntentData reads, or the defaults of 1 and 0 apply.
     */
    public static void start(Context context, int clickType, int indexType, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, AttentionFansActivity.class);
        intent.putExtra("clickType", clickType);
        intent.putExtra("indexType", indexType);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        if (getIntent() != null) {
            clickType = getIntent().getIntExtra("clickType", 1);
            indexType = getIntent().getIntExtra("indexType", 0);
            userId = getIntent().getStringExtra("userId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.f17;
    }

    @Override
    protected void initData() {
        // The logged-in id is converted to a String before the comparison. For example, an id of
        // 42 becomes "42", so userId "42" picks R.string.wo and R.string.w5, and any other id
        // picks R.string.ww and R.string.ws.
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUserId())) ? R.string.wo : R.string.ww));
        titles.add(AppUtils.getString(userId.equals(String.valueOf(LoginManager.getUserId())) ? R.string.w5 : R.string.ws));

        fragments.add(AttentionFragment.newInstance(userId));
        // Only the second page receives clickType and indexType. The first page gets just the user
        // id.
        fragments.add(FansFragment.newInstance(userId, clickType, indexType));

        CommonFragmentStateAdapter mSectionsPagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mSectionsPagerAdapter);

        // The titles list needs one entry for each adapter page, in the same order as fragments.
        tabLayout.setViewPager(viewPager, titles);

        // Any value other than 1 opens the second page. For example, clickType 2 selects tab index
        // 1, the FansFragment.
        tabLayout.setCurrentTab(clickType == 1 ? 0 : 1);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Vibration fires only on selecting a tab. Reselecting does nothing.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is transparent, and it uses dark icons and text only when the skin is not
        // in dark mode.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).navigationBarColor(getNavigationBarColor()).statusBarDarkFont(!SkinUpdateManager.getInstance().isDarkMode()).init();
    }

    @Override
    protected void initView() {
        // The layout draws under the transparent status bar, so this spacer view is stretched to
        // the real status bar height to push the content below it.
        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);

        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusHeight;
        statusView.setLayoutParams(layoutParams);

        backButton = findViewById(R.id.iv_attention_back);
        tabLayout = findViewById(R.id.x_tab_layout_attention);
        viewPager = findViewById(R.id.vp_attention);
    }

    @Override
    protected void processClick(View view) {
    }

}
