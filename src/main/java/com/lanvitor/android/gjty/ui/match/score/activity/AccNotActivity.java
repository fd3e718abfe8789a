/*
 * Shows one league's detail page: a collapsing header with logo, names and counts, a button adding
 * the league to or removing it from a hot list, a season picker and a tab pager whose fragments
 * depend on the sport. getIntentData reads league, season, sport and starting tab; initView binds
 * views and fills placeholders; initData asks MatchLibDetailVM for league info and seasons.
 * Observers registered in bindEvent fill the header, choose a season and build the tabs, sharing
 * seasonId, selectedSeason, leagueInfo and tabName. A picked season leaves through LiveEventBus
 * with the visible tab's label.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.baselib.api.data.AttentionResultBean;
import com.lanvitor.android.baselib.api.data.LeagueAttentionEvent;
import com.lanvitor.android.baselib.api.data.LeagueInfo;
import com.lanvitor.android.baselib.api.data.MatchLibSeason;
import com.lanvitor.android.baselib.api.data.TabTypeIndex;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.statusbar.ColorUtil;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.dialog.SeasonSelectDialog;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibBasketRankingFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibBasketballBestFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibDataFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibFootballBestFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibInfoBasketballNewFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibInfoFootballFragmentNew;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibIntegralFragmentNew;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibRankFragment;
import com.lanvitor.android.gjty.ui.match.score.fragment.MatchLibScheduleFragment;
import com.lanvitor.android.gjty.ui.match.score.presenter.MatchLibDetailVM;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route

public class AccNotActivity extends BaseRefreshActivity {

    private ImageView bgImage, backButton;

    private LinearLayout attentionLayout;
    private LinearLayout seasonLayout;
    private LinearLayout topRoot;
    private TextView attentionText;
    /**
     * Public so code outside the activity can read them; bound in initView and filled with server
     * values by showLeagueInfo.
     */
    public TextView cnNameText;
    public TextView enNameText;

    public TextView seasonNameText;
    public TextView teamNumText;
    public TextView playerNumText;
    public TextView worthText;
    public TextView titleLeagueName;// 头部title 的赛事名称
    private ImageView attentionIcon;
    /**
     * 赛事logo
     */
    private ImageView logoIcon, titleIcon;
    /**
     * Its scroll offset drives the fade between topRoot and titleLayout set up in bindEvent.
     */
    private AppBarLayout appBarLayout;
    /**
     * 滑动到顶部的title
     */
    private RelativeLayout titleLayout;
    /**
     * Painted with the league color from the server, or with a fixed fallback color when the
     * league has none.
     */
    private FrameLayout rootLayout;
    /**
     * Public; holds one page per tab built in initTabs and is moved to page 1 by a
     * KEY_ToMatchList_Tab event.
     */
    public ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private String tabName;
    /**
     * 页面占位
     */
    private PlaceholderView placeholderView;

    /**
     * Set by initVM; bindEvent, initData and onRetryClick all dereference it, so initVM must run
     * before them.
     */
    private MatchLibDetailVM viewModel;

    /**
     * 需要选中的tab下标
     */
    private int initialTabIndex = 0;
    /**
     * 体育类型
     */
    private int sportType = 0;
    /**
     * 赛季id
     */
    private String seasonId = "";
    /**
     * 赛事id
     */
    private String leagueId = "";
    /**
     * 联赛基础信息
     */
    private LeagueInfo leagueInfo;
    /**
     * 赛季数据
     */
    private List<MatchLibSeason> seasons = new ArrayList<>();
    /**
     * 当前选中赛季
     */
    private MatchLibSeason selectedSeason = null;

    @Override
    protected void bindEvent() {
        // bindEvent dereferences viewModel and the bound views, so initView and initVM must have
        // run first; every observer registered here is tied to this activity's lifecycle.
        backButton.setOnClickListener(this::onBackClick);

        seasonLayout.setOnClickListener(view -> {
            // Taps on the season selector are ignored until a season list has loaded.
            if (seasons == null || seasons.isEmpty()) {
                return;
            }
            VibratorManager.INSTANCE.vibrate();
            showSeasonDialog(seasons);
        });

        // 关注/取消关注
        attentionLayout.setOnClickListener(this::onAttentionClick);

        // 错误页点击重试
        placeholderView.setPageErrorRetryListener(this::onRetryClick);

        // 监听AppbarLayout的滑动距离
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header collapsed, 0 when expanded and 1 when fully collapsed;
                // e.g. offset -150 with a range of 300 gives 0.5, so topRoot is drawn at alpha 0.5
                // and titleLayout at 0.25.
                float change = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                //头部淡消失
                topRoot.setAlpha(1 - change);
                //bar慢显示
                if (change != 1) {
                    titleLayout.setAlpha(change / 2);
                } else {
                    titleLayout.setAlpha(1f);
                }


            }
        });

        // 赛季数据请求结果
        viewModel.seasonListResult.observe(this, new Observer<LiveDataResult<List<MatchLibSeason>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibSeason>> liveDataResult) {
                // Both kinds of loading are hidden whatever the outcome, since this result ends
                // the request.
                hideDialogLoading();
                hidePageLoading();
                if (liveDataResult.isSuccess()) {
                    // The list is refilled in place because the season click handler and the
                    // dialog read this same instance.
                    seasons.clear();
                    seasons.addAll(liveDataResult.getData());
                    if (seasons.isEmpty()) {
                        showPageEmpty("");
                    } else {
                        // Keeps the season the intent asked for if the list contains it; a
                        // seasonId matching none of them falls through to seasons.get(0) below.
                        boolean find = false;
                        for (MatchLibSeason item : seasons) {
                            if (item != null && TextUtils.equals(seasonId, item.getSeasonId())) {
                                selectedSeason = item;
                                seasonId = selectedSeason.getSeasonId();
                                seasonNameText.setText(item.getSeasonName());
                                find = true;
                                break;
                            }
                        }
                        if (!find) {
                            // 没有找到和请求id相同的，赛季就取第一个
                            selectedSeason = seasons.get(0);
                            seasonId = selectedSeason.getSeasonId();
                            seasonNameText.setText(selectedSeason.getSeasonName());
                        }

                        // Tabs are built only after a season is chosen because several fragments
                        // take seasonId; each successful result, a retry included, builds a new
                        // adapter.
                        initTabs();
                    }
                } else {
                    // A failed request shows the error page, whose retry button calls
                    // onRetryClick.
                    showPageError(liveDataResult.getMessage());
                }
            }
        });

        // 联赛基础信息
        viewModel.leagueInfoResult.observe(this, new Observer<LiveDataResult<LeagueInfo>>() {
            @Override
            public void onChanged(LiveDataResult<LeagueInfo> liveDataResult) {
                hideDialogLoading();
                hidePageLoading();
                if (liveDataResult.isSuccess()) {
                    // Kept because the attention click and both follow observers read and change
                    // its follow flag.
                    leagueInfo = liveDataResult.getData();
                    showLeagueInfo(leagueInfo);
                } else {
                    showPageError(liveDataResult.getMessage());
                }
            }
        });

        // 关注联赛结果
        viewModel.followResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccess()) {
                    AttentionResultBean attentionResultBean = result.getData();
                    if (attentionResultBean != null) {
                        if (leagueInfo != null) {
                            // 更新关注状态
                            leagueInfo.setFollowFlag(1);
                            // The flag was just set to 1 locally without refetching league info,
                            // so the button switches straight to its remove state.
                            updateAttentionButton(leagueInfo.getFollowFlag());
                        }
                        // The toast shows the count and the maximum taken from the result, e.g.
                        // 3/10.
                        ToastUtils.show("添加热门成功（" + attentionResultBean.getNum() + "/" + attentionResultBean.getMaxNum() + ")");
                        // Subscribers to this key learn that the hot list changed; nothing is
                        // posted when the result carries no data.
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                                .post(new LeagueAttentionEvent());
                    }
                } else {
                    // On failure only the message is shown; the follow flag and the button stay as
                    // they were.
                    ToastUtils.show(result.getMessage());
                }
            }
        });

        // 取消关注联赛结果
        viewModel.unfollowResult.observe(this, new Observer<LiveDataResult<AttentionResultBean>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionResultBean> result) {
                hideDialogLoading();
                hidePageLoading();
                if (result.isSuccess()) {
                    AttentionResultBean attentionResultBean = result.getData();
                    if (attentionResultBean != null) {
                        if (leagueInfo != null) {
                            // 更新关注状态
                            leagueInfo.setFollowFlag(0);
                            // Mirror of the follow case: the flag goes to 0 locally and the button
                            // returns to its add state.
                            updateAttentionButton(leagueInfo.getFollowFlag());
                        }
                        ToastUtils.show("移出热门成功（" + attentionResultBean.getNum() + "/" + attentionResultBean.getMaxNum() + ")");
                        LiveEventBus.get("KEY_MATCH_LIB_LEAGUE_ATTENTION", LeagueAttentionEvent.class)
                                .post(new LeagueAttentionEvent());
                    }
                } else {
                    ToastUtils.show(result.getMessage());
                }
            }
        });


        LiveEventBus.get("KEY_ToMatchList_Tab", TabTypeIndex.class).observe(this, new Observer<TabTypeIndex>() {
            @Override
            public void onChanged(TabTypeIndex tabTypeIndex) {
                // Sources 1 and 2 switch to page 1, which is the schedule tab for both football
                // and basketball; any other source is ignored.
                if (tabTypeIndex.originSource == 1 || tabTypeIndex.originSource == 2) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

    }

    /**
     * 初始化tab列表
     */
    private void initTabs() {
        // The two lists are filled in step, so label i always names fragment i.
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();

        // Football gets six tabs and basketball four; any other sportType leaves both lists empty.
        if (sportType == 1) {
            tabNames.add("概况");
            fragmentList.add(MatchLibInfoFootballFragmentNew.newInstance(seasonId));
            tabNames.add("赛程");
            fragmentList.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            tabNames.add("积分");
            fragmentList.add(MatchLibIntegralFragmentNew.newInstance(sportType, seasonId));
            tabNames.add("数据");
            fragmentList.add(MatchLibDataFragment.newInstance(sportType));
            tabNames.add("最佳");
            fragmentList.add(MatchLibFootballBestFragment.newInstance(sportType));
            tabNames.add("资料");
            fragmentList.add(MatchLibRankFragment.newInstance(sportType));

        } else if (sportType == 2) {
            tabNames.add("概况");
            fragmentList.add(MatchLibInfoBasketballNewFragment.newInstance(seasonId));
            tabNames.add("赛程");
            fragmentList.add(MatchLibScheduleFragment.newInstance(leagueId, sportType));
            tabNames.add("排名");
            fragmentList.add(MatchLibBasketRankingFragment.newInstance(seasonId));
            tabNames.add("最佳");
            fragmentList.add(MatchLibBasketballBestFragment.newInstance(sportType));

        }

        // Also true when both lists are empty, in which case an adapter with no pages is set.
        if (tabNames.size() == fragmentList.size()) {
            viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList));
            // Allowing as many offscreen pages as there are tabs keeps every fragment alive
            // instead of recreating them on swipes.
            viewPager.setOffscreenPageLimit(fragmentList.size());
            tabLayout.setViewPager(viewPager, tabNames);
            // 选中传递过来的tab
            viewPager.setCurrentItem(initialTabIndex);
        }

        // tabName holds the label of the visible tab, or null when the sport has no tabs. It is
        // attached to a season selection before that selection is posted.
        tabName = tabNames.isEmpty() ? null : tabNames.get(viewPager.getCurrentItem());
        // setOnPageChangeListener holds a single listener, so each rebuild replaces the previous
        // one and tabName always indexes the latest tab list.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabName = tabNames.get(position);
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Current season id: the intent value at first, then the season picked from the loaded list or
     * from the dialog.
     */
    public String getSeasonId() {
        return seasonId;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 点击关注/取消关注按钮
     */
    private void onAttentionClick(View view) {
        // Ignored until league info has loaded, since its follow flag decides which request to
        // send.
        if (leagueInfo == null) {
            return;
        }

        VibratorManager.INSTANCE.vibrate();

        // Flag 0 follows and flag 1 unfollows; any other value, such as 2, does nothing, and
        // updateAttentionButton also makes the button unclickable for 2.
        if (leagueInfo.getFollowFlag() == 0) {
            // 联赛未关注 此时显示"添加"
            viewModel.followLeague(leagueId, sportType);
        } else if (leagueInfo.getFollowFlag() == 1) {
            // 联赛已关注 此时显示"移除"
            viewModel.unfollowLeague(leagueId, sportType);
        }
    }


    public String getCnNameText() {
        // Returns an empty string while the view is not yet bound.
        return cnNameText != null ? cnNameText.getText().toString() : "";
    }

    /**
     * 点击重试
     */
    private void onRetryClick(View view) {
        showPageLoading();
        // League info is refetched only if it never loaded, while the season list is always
        // requested again.
        if (leagueInfo == null) {
            // 请求联赛详情
            viewModel.requestLeagueInfo(leagueId);
        }

        // 请求赛季列表
        viewModel.requestSeasonList(leagueId);
    }

    @Override
    protected void getIntentData() {
        // Without a MatchLibDetailParams extra the fields keep their initial values, e.g.
        // sportType stays 0 and initTabs then builds no tabs.
        if (getIntent() != null) {
            Serializable serializable = getIntent().getSerializableExtra("params");
            if (serializable != null && serializable instanceof MatchLibDetailParams) {
                MatchLibDetailParams params = ((MatchLibDetailParams) serializable);
                seasonId = params.getSeasonId();
                leagueId = params.getLeagueId();
                sportType = params.getSportType();
                initialTabIndex = params.getTabIndex();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.c53;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * The two requests are independent; each observer hides the loading and may show the error
     * page on its own.
     */
    @Override
    protected void initData() {
        // 请求联赛详情
        viewModel.requestLeagueInfo(leagueId);

        // 请求赛季列表
        viewModel.requestSeasonList(leagueId);
    }

    @Override
    protected void initImmersionBar() {
        // The status bar starts transparent in both modes; showLeagueInfo later recolors it
        // through applyStatusBarColor once the league color is known.
        ImmersionBar barConfig = ImmersionBar.with(this);

        if (SkinUpdateManager.getInstance().isDarkMode()) {
            barConfig.statusBarDarkFont(false, 0.5f).statusBarColor(com.lanvitor.android.gjty.R.color.transparent).navigationBarColor(com.lanvitor.android.baselib.R.color.transparent).init();
        } else {
            barConfig.statusBarColor(getStatusBarColor()).statusBarColor(com.lanvitor.android.gjty.R.color.transparent).navigationBarColor(com.lanvitor.android.baselib.R.color.transparent).init();
        }

    }

    @Override
    protected void initView() {
        // Must run after getIntentData, since the background image and the worth label below
        // depend on sportType.
        viewPager = findView(R.id.vp_match_lib_container);
        bgImage = findView(R.id.iv_match_bg);
        tabLayout = findView(R.id.stl_match_lib_tab_layout);
        backButton = findView(R.id.iv_match_lib_back);
        attentionLayout = findView(R.id.ll_match_lib_attention);
        attentionText = findView(R.id.tv_match_lib_attention_text);
        attentionIcon = findView(R.id.iv_match_lib_attention_icon);
        logoIcon = findView(R.id.iv_match_lib_detail_icon);

        cnNameText = findView(R.id.tv_match_lib_detail_cn_name);
        enNameText = findView(R.id.tv_match_lib_detail_en_name);
        teamNumText = findView(R.id.tv_match_lib_detail_team_num);
        playerNumText = findView(R.id.tv_match_lib_detail_player_num);
        worthText = findView(R.id.tv_match_lib_detail_worth);
        appBarLayout = findView(R.id.app_bar_layout);
        topRoot = findView(R.id.ll_match_lib_detail_top_root);
        seasonLayout = findView(R.id.ll_detail_title_season);
        seasonNameText = findView(R.id.tv_detail_title_season_name);
        titleLayout = findView(R.id.rl_detail_title);
        titleIcon = findView(R.id.iv_detail_title_icon);
        titleLeagueName = findView(R.id.tv_detail_title_league_name);

        rootLayout = findView(R.id.fl_match_lib_detail_root);
        placeholderView = findView(R.id.pv_match_lib_placeholder);

        // Sport 2 gets one background and every other sport the other.
        bgImage.setImageResource(2 == sportType ? R.drawable.cav : R.drawable.caz);
        // Dash placeholders stay until showLeagueInfo receives a non-empty value; sport 1 shows a
        // player worth figure, every other sport a count of foreign players.
        teamNumText.setText("球队--");
        playerNumText.setText("球员--");
        if (sportType == 1) {
            worthText.setText("身价--欧元");
        } else {
            worthText.setText("外援--人");
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * 刷新关注按钮
     */
    private void updateAttentionButton(int followFlag) {
        // Flag 1 means added and removable, 2 shows 已添加 with the button disabled, and any other
        // value is treated as not added.
        if (followFlag == 1) {
            // 已关注：隐藏图标；文字为“- 移除”；字色半透明
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.cbn));
            attentionText.setText("- 移除");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.GONE);
        } else if (followFlag == 2) {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(false);
            attentionLayout.setBackground(getDrawable(R.drawable.cbn));
            attentionText.setText("已添加");
            attentionText.setTextColor(Color.parseColor("#80ffffff"));
            attentionIcon.setVisibility(View.GONE);
        } else {
            // 未关注：显示图标；文字为“添加”；字色白色
            attentionLayout.setVisibility(View.VISIBLE);
            attentionLayout.setClickable(true);
            attentionLayout.setBackground(getDrawable(R.drawable.cbe));
            attentionText.setText("添加");
            attentionText.setTextColor(Color.parseColor("#ffffff"));
            attentionIcon.setVisibility(View.VISIBLE);
        }
    }

    private void showLeagueInfo(LeagueInfo leagueInfo) {
        // A null result leaves the placeholders and default colors in place.
        if (leagueInfo == null) {
            return;
        }
        ImgLoadUtil.loadImage(this, leagueInfo.getLogoUrl(), logoIcon);
        ImgLoadUtil.loadImage(this, leagueInfo.getLogoUrl(), titleIcon);
        updateAttentionButton(leagueInfo.getFollowFlag());
        // Stores the Chinese name plus a fixed suffix in shared preferences under a fixed key.
        SpUtil.putString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME", leagueInfo.getCnName() + "规则");
        cnNameText.setText(leagueInfo.getCnName());
        titleLeagueName.setText(leagueInfo.getCnName());
        enNameText.setText(leagueInfo.getEnName());

        // Each count replaces its placeholder only when the server sent a non-empty value.
        if (!TextUtils.isEmpty(leagueInfo.getTeamNum())) {
            teamNumText.setText("球队" + leagueInfo.getTeamNum());
        }
        if (!TextUtils.isEmpty(leagueInfo.getPlayerNum())) {
            playerNumText.setText("球员" + leagueInfo.getPlayerNum());
        }

        if (sportType == 1) {
            if (!TextUtils.isEmpty(leagueInfo.getPlayerValue())) {
                worthText.setText("身价" + leagueInfo.getPlayerValue() + "欧元");
            }
        } else {
            if (!TextUtils.isEmpty(leagueInfo.getForeignNum())) {
                worthText.setText("外援" + leagueInfo.getForeignNum() + "人");
            }
        }

        // 设置背景色
        String topBgColor = leagueInfo.getLeagueColor();
        if (!TextUtils.isEmpty(topBgColor)) {
            // Accepts colors with or without the leading #, e.g. 1A2B3C becomes #1A2B3C.
            if (!topBgColor.startsWith("#")) {
                topBgColor = "#" + topBgColor;
            }
            // Color.parseColor throws IllegalArgumentException for a malformed value; it is
            // caught, and since parsing happens first the root background and status bar stay as
            // they were.
            try {
                rootLayout.setBackgroundColor(Color.parseColor(topBgColor));
                // The status bar color is what ColorUtil.blendColors returns for the fg_lib color
                // and the league color.
                int color = ColorUtil.blendColors(AppUtils.getColor(R.color.fg_lib), Color.parseColor(topBgColor));
                applyStatusBarColor(color);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no league color the same steps run with the fixed fallback #383955.
            rootLayout.setBackgroundColor(Color.parseColor("#383955"));
            int color = ColorUtil.blendColors(AppUtils.getColor(R.color.fg_lib), Color.parseColor("#383955"));
            applyStatusBarColor(color);
        }
    }

    /**
     * 设置状态栏颜色
     */
    private void applyStatusBarColor(int statusBarColor) {
        // Both modes use light status icons, the given color and dark navigation icons; only the
        // navigation bar color differs, color_181920 in dark mode and white otherwise.
        ImmersionBar barConfig = ImmersionBar.with(this);
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            barConfig.statusBarDarkFont(false).autoStatusBarDarkModeEnable(true).statusBarColorInt(statusBarColor).navigationBarColor(R.color.color_181920).navigationBarDarkIcon(true).init();
        } else {
            barConfig.statusBarDarkFont(false).autoStatusBarDarkModeEnable(true).statusBarColorInt(statusBarColor).navigationBarColor(R.color.white).navigationBarDarkIcon(true).init();
        }
    }

    /**
     * 显示选择赛季Dialog
     */
    private void showSeasonDialog(List<MatchLibSeason> seasons) {
        if (seasons == null || seasons.isEmpty()) {
            return;
        }
        // The dialog opens with the current season preselected and reports the pick to
        // onSeasonSelected.
        new SeasonSelectDialog()
                .setSeasonList(seasons)
                .setSelectedSeason(selectedSeason)
                .setOnSeasonSelectedListener(this::onSeasonSelected)
                .showDialog(getSupportFragmentManager());
    }

    /**
     * 选择赛季
     */
    private void onSeasonSelected(MatchLibSeason season) {
        if (season == null) {
            return;
        }
        // The pager is not rebuilt here; the season is stamped with the visible tab's label and
        // posted on KEY_MATCH_LIB_SEASON_SELECT for its subscribers.
        selectedSeason = season;
        seasonId = selectedSeason.getSeasonId();
        seasonNameText.setText(season.getSeasonName());
        // tabName is null when no tabs were built.
        season.setTabName(tabName);
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).post(season);
    }
}
