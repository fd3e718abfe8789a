/*
 * Shows one ranking tab per enabled esport, each a CompetitionTeamScoreRankingFragment built with
 * that game's match code, in the order DOTA, CS, LOL, KOG. initView finds the pager and tab strip
 * and calls initTabs, which collects titles in the tabTitles field and fragments in a local list
 * before wiring both to the pager. The back button finishes the activity.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.data.MatchEnum;
import com.lanvitor.android.common.widget.viewpager.NoScrollViewPager;
import com.lanvitor.android.config.match.MatchESportConfig;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.base.BaseESportsActivity;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.gjty3.ui.fragment.CompetitionTeamScoreRankingFragment;

import java.util.ArrayList;
import java.util.List;

@Route
public class PreLiveSettingsActivity extends BaseESportsActivity {

    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Filled by initTabs, which only appends, so after one call it holds one title per enabled
     * game.
     */
    private final List<String> tabTitles = new ArrayList<>();


    @Override
    protected void bindListeners() {
        findViewById(R.id.iv_match_back).setOnClickListener(this::onBackClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_score_ranking;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initImmersionBar() {


        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .navigationBarDarkIcon(true)
                .init();

    }

    @Override
    protected void initView() {



        viewPager = findView(R.id.vp_match_home);
        tabLayout = findView(R.id.stl_match_tab);

        initTabs() ;
    }





    private void initTabs() {


        List<Fragment> tabs = new ArrayList<>();

        // Each enabled game adds its description as the title and its code to the fragment,
        // keeping both lists the same length.
        if(MatchESportConfig.isDotaEnabled()){
            tabTitles.add(MatchEnum.DOTA.desc);
            tabs.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.DOTA.code));

        }
        if(MatchESportConfig.isCsEnabled()){
            tabTitles.add(MatchEnum.CS.desc);
            tabs.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.CS.code));

        }
        if(MatchESportConfig.isLolEnabled()){
            tabTitles.add(MatchEnum.LOL.desc);
            tabs.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.LOL.code));

        }

        if(MatchESportConfig.isKogEnabled()){
            tabTitles.add(MatchEnum.KOG.desc);
            tabs.add(CompetitionTeamScoreRankingFragment.newInstance(MatchEnum.KOG.code));
        }




        // The adapter is set only when at least one game is enabled and the lists match; with none
        // enabled the pager gets no adapter and no tabs are shown.
        if (!tabTitles.isEmpty()&&!tabs.isEmpty()&&tabTitles.size()==tabs.size()) {

            CommonFragmentStateAdapter adapter = new CommonFragmentStateAdapter(getSupportFragmentManager(),tabs);
            viewPager.setAdapter(adapter);
            // Keeps all pages alive: with three games enabled the limit is 3.
            viewPager.setOffscreenPageLimit(tabs.size());

            // Tab labels come from tabTitles in the same order as the fragments.
            tabLayout.setViewPager(viewPager, tabTitles);
        }



    }




    private void onBackClick(View v) {
        finish();
    }
}
