/*
 * Builds a swipeable tab page of one or two fragments under a transparent status bar.
 * getIntentData reads the current user anchor from LoginManager, and initView uses it. With an
 * anchor the tabs are an AnchorFragment followed by a WalletFragment; without one there is only
 * the WalletFragment. titles and fragments are filled in the same order, so tab i labels page i.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.data.UserAnchor;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.ui.account.fragment.AnchorFragment;
import com.lanvitor.android.user.ui.account.fragment.WalletFragment;

import java.util.ArrayList;

public class LoginActivity extends SystemBarActivity {
    private ImageView backButton;

    private UserAnchor anchor;

    private ArrayList<String> titles=new ArrayList<>();
    private ArrayList<Fragment> fragments=new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void bindEvent() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Reads the anchor from LoginManager rather than from the intent; initView branches on
        // this field.
        anchor= LoginManager.getUserAnchor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.flc;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initView() {
        // Sizes a spacer view to the status bar height, so the content below starts under the
        // transparent status bar set in initImmersionBar.
        View statusViewMarginTop = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusViewMarginTop.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusViewMarginTop.setLayoutParams(layoutParams);
        backButton=findViewById(R.id.ivBack);

        tabLayout=findViewById(R.id.wealth_tab_layout);
        viewPager=findViewById(R.id.vp_wealth);

        if (anchor!=null) {
            titles.add(AppUtils.getString(R.string.n_));
            fragments.add(AnchorFragment.newInstance());
        }else{
            // Colour 0 is fully transparent, so the single-tab layout shows no indicator.
            tabLayout.setIndicatorColor(0);
        }
        titles.add(AppUtils.getString(R.string.nt));
        // The flag is true exactly when there is no anchor tab.
        fragments.add(WalletFragment.newInstance(anchor==null));


        CommonFragmentStateAdapter viewPagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(),fragments);
        // ViewPager raises any limit below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setViewPager(viewPager,titles);
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(final int position) {
            }

            @Override
            public void onTabSelect(final int position) {
                // Every tab switch vibrates; reselecting the current tab does nothing.
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }
}
