/*
 * Hosts the match filter pages in a tabbed ViewPager, with a bottom bar showing the selected/total
 * count and select-all, clear and OK buttons. initView reads the launch extras and builds the
 * pages for the filter type. Every page stays alive and may post counts on KEY_MATCH_FILTER, but
 * filterObserver acts only on events from the page at currentPage. The bottom buttons call
 * selectAll, deselectAll or postFilterConfig on that page. OK also stores a filter title through
 * MatchFilterConstants before finishing.
 */
package com.lanvitor.android.gjty.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.skin.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.utils.TimeUtils;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseFragmentStateAdapter;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.config.match.MatchBasketballConfig;
import com.lanvitor.android.config.match.MatchFootballConfig;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.MatchFilterConstants;
import com.lanvitor.android.gjty.common.event.MatchFilterEvent;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

public class NotificationListActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {
    private ImageView backButton;
    /**
     * True when the last accepted event had no unselected items, which includes an empty 0/0 list.
     */
    private boolean isFull=true;//是否已全选
    /**
     * Runs parallel to the tab titles built in initView. currentPage indexes into it, and elements
     * are cast to BaseMatchFilterFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView matchCountText;
    private TextView allSelectButton;
    private TextView allUnselectButton;
    private TextView okButton;
    private SlidingTabLayout tabLayout;
    private View statusBarView;
    private String toastTip = "";
    private ViewPager viewPager;
    private int currentPage = 0;
    private int filterType = 1;
    private String date = TimeUtils.getCurrentDate();
    private int status = 0;
    private int filterId = 0;


    /**
     * Events from pages other than the current one are dropped by matching the fragment's hashCode
     * and page type. This matters because all pages stay alive and post counts.
     */
    private Observer<MatchFilterEvent> filterObserver = new Observer<MatchFilterEvent>() {
        @Override
        public void onChanged(MatchFilterEvent event) {
            Fragment fragment = fragments.get(currentPage);
            if (fragment != null && fragment.hashCode() == event.getSourceHash() &&
                    getCurrentFragmentId() == event.getPageType()) {
                //全选和清空按钮是否可以点击
                updateButtons(event.getSelectedCount(), event.getSelectedCount() + event.getUnselectedCount());
                //参数改为富文本
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append("已选");
                spannableStringBuilder.append(String.valueOf(event.getSelectedCount()));
                int color = SkinCompatResources.getColor(mContext, R.color.color_85C5FF);
                // The span runs from index 2, just after the two-character prefix, to the current
                // end, so only the selected count is coloured. It is set before the total is
                // appended and is exclusive at its end, so the total keeps the default colour.
                // Example: 3 selected and 7 unselected gives 已选3/10场, with only 3 coloured.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), 2, spannableStringBuilder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append("/").append(String.valueOf(event.getSelectedCount() + event.getUnselectedCount())).append("场");
                //判断是不是全选 控制一下全选 不全选文字颜色
                isFull =  event.getSelectedCount() ==  (event.getSelectedCount() + event.getUnselectedCount());
                Logan.log( "已选 = "+ event.getSelectedCount()+">>>>>isFull="+isFull);

                matchCountText.setText(spannableStringBuilder);
                // updateButtons has already set both colours; these branches override them. With
                // 0/0 both are default. With nothing unselected, only clear gets the theme colour.
                // With nothing selected, only select-all does. Otherwise both do.
                if(event.getSelectedCount() ==0&& event.getUnselectedCount()==0){
                    //默认颜色
                    allSelectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                    allUnselectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));

                }else if(event.getUnselectedCount() ==0){
                    // 当前全选：清空为主题色，全选为默认颜色
                    allUnselectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                    allSelectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                }else if(event.getSelectedCount() ==0){
                    // 当前未选：全选为主题色，清空为默认颜色
                    allUnselectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_101217_FFFFFF));
                    allSelectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                }else {
                    allUnselectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                    allSelectButton.setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                }
            }
        }
    };

    /**
     * 是否点击全选、清空
     */
    private void updateButtons(int numSelected, int numTotal) {
        // OK needs at least one selection, while select-all and clear only need a non-empty list.
        // For 0/0 all three are disabled and drawn in the default colour.
        okButton.setEnabled(numSelected > 0);
        allSelectButton.setEnabled(numTotal > 0);
        int allselect = SkinCompatResources.getColor(getContext(), numTotal <= 0 ? R.color.skin_101217_FFFFFF : R.color.color_theme_color);
        allSelectButton.setTextColor(allselect);
        allUnselectButton.setEnabled(numTotal > 0);
        int allUnselect = SkinCompatResources.getColor(getContext(), numTotal <= 0 ? R.color.skin_101217_FFFFFF : R.color.color_theme_color);
        allUnselectButton.setTextColor(allUnselect);

    }

    private int getCurrentFragmentId() {
        // Assumes every page extends BaseMatchFilterFragment.
        return ((BaseMatchFilterFragment) fragments.get(currentPage)).getPageType();
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * toastTip must be non-null because it is trimmed. A null or empty date becomes today's date,
     * and the filter type is converted with MatchFilterConstants.toFilterType before it is stored.
     */
    public static void start(Activity activity, int mFilterType, int mStatus, String date, String toastTip) {

        Intent intent = new Intent(activity, NotificationListActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.toFilterType(mFilterType));
        intent.putExtra("status", mStatus);
        date = TextUtils.isEmpty(date) ? TimeUtils.getCurrentDate() : date.trim();
        intent.putExtra("date", date);
        intent.putExtra("KEY_TOAST_TIP", toastTip.trim());
        activity.startActivity(intent);
    }



    @Override
    protected void bindEvent() {
        // The activity is the click listener for the bottom buttons, and processClick switches on
        // their ids.
        allSelectButton.setOnClickListener(this);
        allUnselectButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(this::onBackClicked);
        VibratorManager.INSTANCE.attachView(okButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected void initImmersionBar() {
        // In dark mode the status bar font is light and the navigation bar uses a fixed baselib
        // colour. Otherwise both come from the base class getters.
        if(SkinUpdateManager.getInstance().isDarkMode()){
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.lanvitor.android.baselib.R.color.color_181920)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // start() puts no filterId, so launches through it read 0 here. These values replace
            // the field defaults.
            date = intent.getStringExtra("date");
            filterType = intent.getIntExtra("filterType", 1);
            status = intent.getIntExtra("status", 0);
            filterId = intent.getIntExtra("filterId", 0);
            toastTip = intent.getStringExtra("KEY_TOAST_TIP");
        }

        statusBarView = findViewById(R.id.statusbar);
        ViewGroup.LayoutParams statusLayoutParams = statusBarView.getLayoutParams();
        // The placeholder view is sized to the system status bar height.
        statusLayoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);

        allSelectButton = findViewById(R.id.bottombar_allSlt);
        allUnselectButton = findViewById(R.id.bottombar_allUnslt);
        matchCountText = findViewById(R.id.bottombar_matchCount);
        okButton = findViewById(R.id.bottombar_okBtn);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        backButton =findView(R.id.titlebar_back);
        // All bottom buttons start disabled until a page posts its first counts.
        updateButtons(0, 0);
        ArrayList<String> titles = new ArrayList<>();
        // Type 1 gets up to four pages: event, two odds pages and the country page, which is
        // always added. Type 2 gets one event page only if that filter is enabled, types 3 and 5
        // always get one, and any other type leaves the pager empty.
        if (1 == filterType) {
            // 赛事
            if (MatchFootballConfig.isEventFilterEnabled()) {
                titles.add("赛事");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
            // 赔率筛选
            if (MatchFootballConfig.isOddsFilterEnabled()) {
                titles.add(StringChartEncrypt.textLowerJ);
                fragments.add(MatchOdsRqFilterFragment.newInstance(filterType, status, date, false));
                titles.add(StringChartEncrypt.textLowerT);
                fragments.add(MatchOdsDxFilterFragment.newInstance(filterType, status, date, false));

            }
            titles.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.newInstance(filterType, status, date, false));
        } else if (2 == filterType) {
            // 赛事
            if (MatchBasketballConfig.isEventFilterEnabled()) {
                titles.add("赛事筛选");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
        } else if (5 == filterType) {
            // 赛事
            titles.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        } else if (3 == filterType) {
            // 赛事
            titles.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        }

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so swiping never destroys a page and each
        // keeps its selections. This is also why filterObserver must filter events by source.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, titles);
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
        super.onAfterCreate(savedInstanceState);
        // Bound to this activity's lifecycle, so the observer goes away when the activity is
        // destroyed.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .observe(this, filterObserver);
    }

    @Override
    public void onPageSelected(int position) {
        // refreshCount makes the newly shown page repost its counts, so the bottom bar switches
        // over to it.
        currentPage = position;
        ((BaseMatchFilterFragment) fragments.get(currentPage)).refreshCount();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (id == R.id.bottombar_allSlt) {
            ((BaseMatchFilterFragment) fragments.get(currentPage)).selectAll();
        } else if (id == R.id.bottombar_allUnslt) {
            ((BaseMatchFilterFragment) fragments.get(currentPage)).deselectAll();
        } else if (id == R.id.bottombar_okBtn) {
            String title = "全部";
            // The cast succeeds only when the current page is a MatchOdsRqFilterFragment. For any
            // other page the ClassCastException is caught and the title stays 全部. A filtered count
            // above 0 replaces the view model's title with 筛选.
            try {
                // Every page, the odds and country pages included, tells its filter title.
                MatchOdsRqFilterFragment fragment = (MatchOdsRqFilterFragment) fragments.get(currentPage);
                title = fragment.viewModel.filterInfo.getTitle();
                if (fragment.viewModel.filterInfo.getFilteredCount() > 0) {
                    title = "筛选";
                }
            } catch (Exception e) {

            }
            // The title is saved per match type and status, then the current page posts its
            // config, then the activity closes.
            MatchFilterConstants.saveFilterTitle(MatchFilterConstants.toMatchType(filterType), status, title);
            BaseMatchFilterFragment fragment = (BaseMatchFilterFragment) fragments.get(currentPage);
            fragment.postFilterConfig();
            finish();
        }
    }
}
