/*
 * Shows a profile screen for one league or team, identified by the leagueId and sportId extras
 * that start() writes: a collapsing header with logo, world and tournament ranks, region and
 * founding date, a follow toggle, and three non-swipeable tabs. initView builds the tabs from ids
 * read in getIntentData, so that must run first. initData applies per-sport artwork and requests
 * data from CompetitionTeamVM, whose LiveData result fills the header via bindTeamData and
 * rebuilds teamInfoList. Follow toggles go through CommonMatchVM; when logged out, followPending
 * remembers the tap and a login event replays it.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.skin.support.content.res.SkinCompatResources;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.constant.RouterIntent;
import com.lanvitor.android.baselib.data.CompetetionDataBean;
import com.lanvitor.android.baselib.data.MatchEnum;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.common.utils.TimeUtil;
import com.lanvitor.android.common.vm.CommonMatchVM;
import com.lanvitor.android.common.widget.AppBarStateChangeListener;
import com.lanvitor.android.common.widget.viewpager.NoScrollViewPager;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.base.BaseESportsActivity;
import com.lanvitor.android.gjty3.model.CompetetionTeamInfoBean;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.gjty3.ui.fragment.CompetetionTeamDataFragment;
import com.lanvitor.android.gjty3.ui.fragment.CompetetionTeamInfoFragment;
import com.lanvitor.android.gjty3.ui.fragment.CompetetionTeamMatchFragment;
import com.lanvitor.android.gjty3.vm.CompetitionTeamVM;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route
public class AdvancedSearchActivity extends BaseESportsActivity {

    private TextView centerText; // 标题文字
    private TextView rankNoText;    // 全球排名
    private TextView scoreText;     // 赛事排名
    private TextView teamAreaText;  // 所属地区
    private TextView publishTimeText;  // 成立时间
    private ImageView backIcon;     // 返回
    private ImageView teamLogo;     // logo
    private ImageView titleLogo;    // 标题栏logo
    private ImageView collectionIcon;   // 收藏
    private SlidingTabLayout tabLayout;
    private NoScrollViewPager viewPager;
    private AppBarLayout appBarLayout;
    private FrameLayout bgLayout;
    private FrameLayout titleLayout;
    private FrameLayout tabLayoutBg;

    /**
     * Both ids default to 0 when the extra is absent and are passed unchanged to every tab
     * fragment and to the team-data request.
     */
    private int sportId;
    private int leagueId;

    private CompetitionTeamVM teamViewModel;
    private CommonMatchVM matchViewModel;
    /**
     * Null until the first successful team-data response; the click and login handlers return or
     * wait while it is null, and the follow-result observer flips its isFollow in place.
     */
    private CompetetionDataBean competitionData;
    /**
     * The same list instance is handed to the info tab in initTabs while still empty, then cleared
     * and refilled with four rows by each bindTeamData call.
     */
    private List<CompetetionTeamInfoBean> teamInfoList=new ArrayList<>();

    /**
     * 待关注（登录后执行）
     */
    private boolean followPending = false;

    @Override
    protected void getIntentData() {
        // Read here because initTabs, called from initView, passes these values to the fragments
        // when they are constructed.
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cy1;
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);
        backIcon = findViewById(R.id.iv_back);
        teamLogo = findViewById(R.id.iv_team_logo);
        titleLogo = findViewById(R.id.iv_title_logo);
        centerText = findViewById(R.id.tv_center_text);
        rankNoText = findViewById(R.id.tv_rank_no);
        scoreText = findViewById(R.id.tv_score);
        teamAreaText = findViewById(R.id.tv_team_area);
        publishTimeText = findViewById(R.id.tv_publish_time);
        collectionIcon=findViewById(R.id.iv_collection);
        bgLayout=findViewById(R.id.fl_bg);
        titleLayout=findViewById(R.id.fl_title);
        tabLayoutBg=findViewById(R.id.fl_tablayout_bg);
        appBarLayout=findViewById(R.id.app_bar_layout);
        initTabs();
    }

    /**
     * Fragments and titles are paired by index, so a new tab needs an entry in both arrays at the
     * same position.
     */
    private void initTabs() {
        final String[] mTitles = {"数据", "比赛", "资料"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CompetetionTeamDataFragment.newInstance(leagueId,sportId));
        fragments.add(CompetetionTeamMatchFragment.newInstance(leagueId,sportId));
        fragments.add(CompetetionTeamInfoFragment.newInstance(leagueId,sportId,teamInfoList));
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all three fragments alive once created, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setViewPager(viewPager, mTitles);
        // With swiping off, pages change only through tab clicks, and snap-on-click jumps straight
        // to the tapped page.
        viewPager.setScroll(false); // 禁止viewpager滑动
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on every page change, giving haptic feedback for each tab switch.
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        // Needs initVM to have assigned teamViewModel first, or this call throws
        // NullPointerException.
        applySportBackground();
        teamViewModel.getTeamData(sportId, leagueId, -1, 1);
    }

    @Override
    protected void bindListeners() {
        backIcon.setOnClickListener(this::onBackClick);
        collectionIcon.setOnClickListener(this::onCollectClick);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // When collapsed, the header art is covered by solid skin colours, so the small
                // title logo appears and text, back icon, tab colours and indicator switch to the
                // skinned palette.
                if (state == State.COLLAPSED) {
                    titleLogo.setVisibility(View.VISIBLE);
                    centerText.setTextColor(SkinCompatResources.getInstance().getColor(R.color.skin_505B71_CCFFFFFF));
                    backIcon.setImageResource(R.drawable.c01);
                    // The second setImageResource overrides the first only in dark mode, so in
                    // dark mode the back icon matches the expanded state.
                    if (SkinUpdateManager.getInstance().isDarkMode()) {
                        backIcon.setImageResource(R.drawable.cox);
                    }
                    titleLayout.setBackgroundColor(SkinCompatResources.getColor(getContext(),R.color.skin_ffffff_181920));
                    tabLayoutBg.setBackgroundColor(SkinCompatResources.getColor(getContext(),R.color.skin_ffffff_181920));
                    // Resource id 0 removes the tab strip's own background drawable, letting the
                    // solid tabLayoutBg colour show through.
                    tabLayout.setBackgroundResource(0);
                    tabLayout.setTextSelectColor(SkinCompatResources.getColor(getContext(),R.color.color_67B6FF));
                    tabLayout.setTextUnSelectColor(SkinCompatResources.getColor(getContext(),R.color.skin_505b71_696E82_ecup));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.cls);
                } else {
                    titleLogo.setVisibility(View.GONE);
                    centerText.setTextColor(AppUtils.getColor(R.color.color_white));
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    backIcon.setImageResource(R.drawable.cox);
                    tabLayout.setBackgroundResource(R.drawable.c4a);
                    // Re-applies the per-sport artwork because the collapsed branch replaced
                    // tabLayoutBg's background with a plain colour.
                    applySportBackground();
                    tabLayout.setTextSelectColor(Color.parseColor("#ffffff"));
                    tabLayout.setTextUnSelectColor(Color.parseColor("#99FFFFFF"));
                    tabLayout.setGradientIndicatorDrawable(R.drawable.cvc);
                }
            }
        });
    }

    @Override
    protected void observeEvent() {
        // 登录成功后自动关注/取关
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class).observe(this, this::onLoginSuccess);
    }

    @Override
    protected void observeViewModels() {
        teamViewModel.teamData.observe(this, new LiveDataObserver<CompetetionDataBean>() {

            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(CompetetionDataBean bean) {
                // A null payload leaves the previous header and competitionData untouched.
                if (bean == null) {
                    return;
                }
                competitionData = bean;
                bindTeamData(bean);
            }
        });
        // followResult reports only that the request finished, so the local follow state is
        // flipped instead of reloaded.
        matchViewModel.followResult.observe(this,new LiveDataObserver<String>(){
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // errorMsg may be null per its annotation and goes straight to the toast.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                // Toggles between 0 and 1: isFollow 0 gives abs(1) = 1, isFollow 1 gives abs(0) =
                // 0; the toast and icon are then chosen from the new value.
                competitionData.isFollow = Math.abs(1 - competitionData.isFollow);
                ToastUtils.show(competitionData.isFollow == 1 ? "关注成功" : "取消关注成功");
                collectionIcon.setImageResource(competitionData.isFollow == 0 ? R.drawable.fk1 : R.drawable.fk_);
            }
        });
    }

    @Override
    protected void initVM() {
        teamViewModel = getViewModel(CompetitionTeamVM.class);
        matchViewModel=getViewModel(CommonMatchVM.class);
    }

    /**
     * Launches this screen with the two ids that getIntentData reads back under the same keys.
     */
    public static void start(Activity context, int leagueId,int sportId) {
        Intent intent = new Intent(context, AdvancedSearchActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        context.startActivity(intent);
    }

    private void bindTeamData(CompetetionDataBean bean) {
        centerText.setText(bean.getCompetetionTeamName());
        ImgLoadUtil.loadImage(this, bean.logoUrl, teamLogo);
        ImgLoadUtil.loadImage(this, bean.logoUrl, titleLogo);
        // A rank of 0 is shown as "-"; any other value, e.g. 12, is shown as "12".
        rankNoText.setText(bean.worldRank==0 ? "-" : (bean.worldRank + ""));
        scoreText.setText(bean.tournamentRank==0 ? "-" : (bean.tournamentRank + ""));
        teamAreaText.setText(TextUtils.isEmpty(bean.countryName) ? "-" : bean.countryName);
        // A non-empty establishDate is parsed and reformatted as year-month-day; an empty or null
        // one shows "-".
        publishTimeText.setText(TextUtils.isEmpty(bean.establishDate)?"-":TimeUtil.formatTime(TimeUtil.parseTime(bean.establishDate),"yyyy-MM-dd"));
        collectionIcon.setImageResource(bean.isFollow == 0 ? R.drawable.fk1 : R.drawable.fk_);

        // Cleared first so that repeated responses replace the rows instead of appending; rows are
        // then added in fixed order: full name, region, player age, total earnings.
        teamInfoList.clear();
        CompetetionTeamInfoBean fullNameRow=new CompetetionTeamInfoBean();
        fullNameRow.leftText="全称";
        fullNameRow.leftDrawable=R.drawable.fko;
        // The full-name row carries the logo URL in middleText next to the name on the right.
        fullNameRow.middleText=bean.logoUrl;
        fullNameRow.rightText=bean.getCompetetionTeamName();
        teamInfoList.add(fullNameRow);

        CompetetionTeamInfoBean regionRow=new CompetetionTeamInfoBean();
        regionRow.leftText="赛区";
        regionRow.leftDrawable=R.drawable.fhk;
        regionRow.rightText=TextUtils.isEmpty(bean.region)?"-":bean.region;
        teamInfoList.add(regionRow);

        CompetetionTeamInfoBean ageRow=new CompetetionTeamInfoBean();
        ageRow.leftText="选手年龄";
        ageRow.leftDrawable=R.drawable.f3t;
        ageRow.rightText=TextUtils.isEmpty(bean.playerAge)?"-":bean.playerAge;
        teamInfoList.add(ageRow);

        CompetetionTeamInfoBean earningsRow=new CompetetionTeamInfoBean();
        earningsRow.leftText="总"+StringChartEncrypt.earningsLabel;
        earningsRow.leftDrawable=R.drawable.f4r;
        earningsRow.rightText=TextUtils.isEmpty(bean.totalEarnings)?"-":bean.totalEarnings;
        teamInfoList.add(earningsRow);
    }

    @Override
    protected void initImmersionBar() {
        // The two branches differ only in status-bar font: light text over the transparent bar in
        // dark mode, dark text otherwise.
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true).init();
        }
        else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }
    }

    /**
     * Picks a header and tab-strip background pair for DOTA, CS, LOL or KOG; any other sportId
     * leaves both backgrounds as they already are.
     */
    private void applySportBackground(){
        if(sportId==MatchEnum.DOTA.code){
            bgLayout.setBackgroundResource(R.drawable.car);
            tabLayoutBg.setBackgroundResource(R.drawable.can);
        } else if(sportId==MatchEnum.CS.code){
            bgLayout.setBackgroundResource(R.drawable.cax);
            tabLayoutBg.setBackgroundResource(R.drawable.caq);
        } else if(sportId==MatchEnum.LOL.code){
            bgLayout.setBackgroundResource(R.drawable.cae);
            tabLayoutBg.setBackgroundResource(R.drawable.ca0);
        } else if(sportId==MatchEnum.KOG.code){
            bgLayout.setBackgroundResource(R.drawable.cad);
            tabLayoutBg.setBackgroundResource(R.drawable.caa);
        }
    }

    private void onCollectClick(View v) {
        // Ignored until team data has loaded, since the request needs the id and the current
        // follow state.
        if (competitionData == null) return;
        if (!LoginManager.isLogin()) {
            RouterIntent.toLogin(getContext());
            // Remembers the follow tap so that followAfterLogin can send it once the login event
            // arrives.
            followPending = true;
            return;
        }
        // The last argument is true when not currently followed, so the call asks to follow;
        // otherwise it asks to unfollow.
        matchViewModel.changeFollow(competitionData.id, sportId, competitionData.isFollow == 0);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * 登录成功后自动执行关注/取消关注
     */
    private void onLoginSuccess(Boolean loginSuccess) {
        // The event's value is not inspected; the request is deferred 800 ms through the pager's
        // handler, and followAfterLogin decides whether anything is pending.
        viewPager.postDelayed(() -> followAfterLogin(), 800);
    }

    /** 登录后自动关注（待关注状态时触发） */
    private void followAfterLogin() {
        // Does nothing unless a tap was made while logged out; if data is still null, the flag
        // stays set for a later login event.
        if (!followPending) return;
        if (competitionData != null) {
            matchViewModel.changeFollow(competitionData.id, sportId, competitionData.isFollow == 0);
            followPending = false;
        }
    }
}
