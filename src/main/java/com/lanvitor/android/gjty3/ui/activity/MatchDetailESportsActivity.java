/*
 * Loads an esports match by its id and builds the detail page once it arrives. The extras are read
 * into fields first, and initData asks CommonMatchVM for the match with getSportType. The observer
 * set in bindEvent either shows the error page, whose retry calls initData again, or calls
 * showMatch. showMatch stores the match, fills the header, has the subclass's addTabs rebuild the
 * paired tab lists, drops tabs that have no fragment, sets the pager and picks the requested tab.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvitor.android.baselib.data.MatchEnum;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.vm.CommonMatchVM;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.launcher.entity.LiveRoomParams;

import java.util.ArrayList;
import java.util.List;

/**
 * An esports match: its league, teams and score above the game's tabs. It opens with the extras
 * "matchId", "battleId" and, to open on one tab, "tabName" (the tab's title). Once the match has
 * loaded, the screen's addTabs fills tabTitles and tabFragments in pairs; a tab whose route leads
 * nowhere (no fragment) is left out.
 */
public abstract class MatchDetailESportsActivity extends SystemBarActivity {
    /**
     * Parallel lists: the title at index i names the fragment at index i, so addTabs must add to
     * both in step.
     */
    protected final List<String> tabTitles = new ArrayList<>();
    protected final List<Fragment> tabFragments = new ArrayList<>();
    /** The match's live room, handed to its chat tab. */
    protected final LiveRoomParams liveParams = new LiveRoomParams();

    private String matchId;
    private String battleId;
    private String tabName;
    private MatchInfo matchInfo;
    private CommonMatchVM viewModel;
    private TextView leagueView;
    private TextView scoreView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    protected abstract void addTabs();

    protected abstract MatchEnum getMatchType();

    public boolean isDetailOptionEnabled() {
        return false;
    }

    public boolean isDetailExtraEnabled() {
        return false;
    }

    public boolean isCommentTabEnabled() {
        return false;
    }

    public boolean isSpecialTabEnabled() {
        return false;
    }

    public boolean isDataTabEnabled() {
        return false;
    }

    /** The sport id the match is asked for with. */
    public int getSportType() {
        return getMatchType().code;
    }

    /** How many tabs beside the shown one are kept alive. */
    public int getTabLimit() {
        // By default every tab stays loaded; showMatch never lets the limit fall below 1.
        return tabFragments.size();
    }

    public MatchInfo getMatchInfo() {
        return matchInfo;
    }

    public String getBattleId() {
        return battleId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_detail_esports;
    }

    @Override
    protected void getIntentData() {
        // Read before initData, whose request needs matchId; any of them is null when its extra is
        // absent.
        matchId = getIntent().getStringExtra("matchId");
        battleId = getIntent().getStringExtra("battleId");
        tabName = getIntent().getStringExtra("tabName");
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        leagueView = findView(R.id.tv_detail_league);
        scoreView = findView(R.id.tv_detail_score);
        tabLayout = findView(R.id.stl_detail_tab);
        viewPager = findView(R.id.vp_detail);
        placeholderView = findView(R.id.pv_detail);
        findView(R.id.iv_detail_back).setOnClickListener(view -> finish());
        placeholderView.setPageErrorRetryListener(view -> initData());
    }

    @Override
    protected void bindEvent() {
        viewModel.matchInfoData.observe(this, new LiveDataObserver<MatchInfo>() {
            @Override
            public void onSuccess(MatchInfo data) {
                hidePageLoading();
                showMatch(data);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.requestMatchInfo(matchId, getSportType());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void showMatch(MatchInfo info) {
        // Stored, and put into liveParams, before addTabs runs, so the tabs it builds can read
        // both the match and its id.
        matchInfo = info;
        liveParams.setMatchId(info.getMatchId());
        leagueView.setText(info.getLeagueName());
        scoreView.setText(getString(R.string.match_detail_score, info.getHomeName(), info.getHomeScore(),
                info.getAwayScore(), info.getAwayName()));
        // Cleared because a retry, or a new value from the view model, runs showMatch again.
        tabTitles.clear();
        tabFragments.clear();
        addTabs();
        // Going from the end keeps the unvisited indexes in place while removing: [A, null, B]
        // loses index 1 and becomes [A, B]. The title at the same index is removed too.
        for (int i = tabFragments.size() - 1; i >= 0; i--) {
            if (tabFragments.get(i) == null) {
                tabFragments.remove(i);
                tabTitles.remove(i);
            }
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), tabFragments, tabTitles));
        viewPager.setOffscreenPageLimit(Math.max(getTabLimit(), 1));
        tabLayout.setViewPager(viewPager, tabTitles);
        // The tab is picked by its title; an unknown or missing tabName changes nothing here.
        if (tabTitles.contains(tabName)) {
            tabLayout.setCurrentTab(tabTitles.indexOf(tabName));
        }
    }
}
