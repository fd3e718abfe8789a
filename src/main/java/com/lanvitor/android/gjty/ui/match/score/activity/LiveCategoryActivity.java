/*
 * Shows a league points-ranking screen for football or basketball, chosen by the autowired
 * sportType string. initView injects route arguments, then sets the title, header background and
 * tab-indicator width for that sport. initTabs then builds one ranking fragment per league in a
 * ViewPager linked to the tab indicator. All views come from ScoreRankBinding, created in
 * viewBindRootView, which must run before initView or getPlaceholderView dereference binding.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.common.utils.DisplayUtil;
import com.lanvitor.android.gjty.databinding.ScoreRankBinding;
import com.lanvitor.android.gjty.ui.match.score.fragment.BaseketballRankFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.FootRankFragment;
import com.lanvitor.android.manager.RouteManager;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

@Route
public class LiveCategoryActivity extends BaseRefreshActivity {

    /**
     * Index of the page opened first; nothing here changes it, so the first league tab always
     * opens.
     */
    private int selectedTab = 0;

    /**
     * Only the exact value "football" selects football. Any other value, including the empty
     * default or null, selects basketball.
     */
    @Autowired
    public String sportType = "";

    private ScoreRankBinding binding;

    /**
     * Builds parallel lists of tab titles and fragments, six football leagues or two basketball
     * ones. Each fragment receives its league id as a string.
     */
    private void initTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        if ("football".equals(sportType)) {
            //英超
            titles.add("英超");
            fragments.add(FootRankFragment.newInstance("9"));
            //意甲
            titles.add("意甲");
            fragments.add(FootRankFragment.newInstance("15"));
            //西甲
            titles.add("西甲");
            fragments.add(FootRankFragment.newInstance("3"));
            //德甲
            titles.add("德甲");
            fragments.add(FootRankFragment.newInstance("21"));
            //法甲
            titles.add("法甲");
            fragments.add(FootRankFragment.newInstance("20"));
            //中超
            titles.add("中超");
            fragments.add(FootRankFragment.newInstance("227"));
        } else {
            //nba
            titles.add("NBA");
            fragments.add(BaseketballRankFragment.newInstance("580"));

            //cba
            titles.add("CBA");
            fragments.add(BaseketballRankFragment.newInstance("673"));
        }

        // Wires the pager only when every title has a matching fragment, so tab labels line up
        // with pages.
        if (titles.size() == fragments.size()) {
            CommonFragmentStateAdapter viewAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);

            binding.viewPager.setAdapter(viewAdapter);
            // A limit equal to the page count (6 or 2) keeps every league page alive, so swiping
            // back does not rebuild its ranking.
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            binding.tabIndicator.setViewPager(binding.viewPager, titles);
            binding.viewPager.setCurrentItem(selectedTab);
        }

    }

    @Override
    protected void initImmersionBar() {
        // Both branches make the status and navigation bars transparent; dark mode also turns off
        // the dark status-bar font.
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.lanvitor.android.gjty.R.color.transparent)
                    .navigationBarColor(com.lanvitor.android.baselib.R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.lanvitor.android.gjty.R.color.transparent)
                    .navigationBarColor(com.lanvitor.android.baselib.R.color.transparent)
                    .init();
        }
    }

    @Override
    protected void initView() {
        // Injection must come first because the title, background and tabs below all branch on
        // sportType.
        RouteManager.INSTANCE.inject(this);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Every page change triggers a short vibration.
                VibratorManager.INSTANCE.vibrate();
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tabIndicator.getLayoutParams();

        // Football's six tabs stretch the indicator to full width, while basketball's two tabs use
        // a centred indicator 100dp wide.
        if ("football".equals(sportType)) {
            binding.tvTitle.setText("足球积分排行榜");
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.ivBackground.setBackgroundColor(Color.parseColor("#242433"));
            binding.ivBackground.setImageResource(com.lanvitor.android.gjty.R.drawable.caz);
        } else {
            binding.ivBackground.setBackgroundColor(Color.parseColor("#363459"));
            binding.ivBackground.setImageResource(com.lanvitor.android.gjty.R.drawable.cav);
            binding.tvTitle.setText("篮球积分排行榜");
            layoutParams.width = DisplayUtil.dp2px(100);
            layoutParams.gravity = Gravity.CENTER;
        }
        initTabs();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public int getLayoutId() {
        // No layout resource id is given; the content view is built by viewBindRootView.
        return 0;
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholder;
    }


    /**
     * Inflates ScoreRankBinding and stores it in binding, through which every other view access in
     * this class goes.
     */
    @Override
    public View viewBindRootView() {
        binding = ScoreRankBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
