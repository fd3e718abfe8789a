/*
 * Shows a league's honor statistics as a list header and its team list below, with a header cover
 * that fades in as the list scrolls. The launch extras are read into fields, and the honor
 * statistics request is sent first. Its result, success or error, adds the header and then
 * requests the first team-list page with a size of 10. Team-list results go to the base class's
 * handleSuccess or handleError together with the adapter. The scroll listener and the posted
 * measurement share headCoverHeight and scrollOffset to work out the cover's alpha.
 */
package com.lanvitor.android.gjty3.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.data.PageResponse;
import com.lanvitor.android.baselib.widget.OffsetLinearLayoutManager;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.base.BaseRecyclerViewActivity;
import com.lanvitor.android.gjty3.model.CompetetionTeamHonorStatisticsBean;
import com.lanvitor.android.gjty3.model.CompetetionTeamInfoBean;
import com.lanvitor.android.gjty3.ui.adapter.CompetetionTeamHonorAdapter;
import com.lanvitor.android.gjty3.vm.CompetitionTeamVM;
import com.lanvitor.android.skin.SkinUpdateManager;

public class FollowListActivity extends BaseRecyclerViewActivity {

    private CompetitionTeamVM viewModel;
    private CompetetionTeamHonorAdapter honorAdapter;
    private int sportId;
    private int leagueId;
    /**
     * Kept in a field so the scroll listener can read the vertical offset from the same manager
     * that createLayoutManager hands to the list.
     */
    private OffsetLinearLayoutManager layoutManager;
    /**
     * Measured height of the cover view, set by the runnable posted in initListeners; it stays 0
     * until that runnable runs.
     */
    private int headCoverHeight;
    /**
     * Last offset read in onScrolled; it is only used for the alpha calculation.
     */
    private int scrollOffset;
    private FrameLayout headTitleLayout;
    private View headCover;
    /**
     * Logo from the launch intent, shown in the honor header; it is null when the extra is absent.
     */
    private String teamLogo;






    /**
     * Packs the three extras under the keys that getIntentData reads back; there the ids default
     * to 0 when missing.
     */
    public static void start(Context context, int leagueId, int sportId,String teamLogo) {
        Intent intent = new Intent(context, FollowListActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamLogo",teamLogo);
        context.startActivity(intent);
    }

    @Override
    protected void initListeners() {
        findView(R.id.iv_back).setOnClickListener(this::onBackClick);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fade the header cover depending on how far the list has scrolled
                scrollOffset = layoutManager.computeVerticalScrollOffset(null);
                // Once the list has scrolled past the cover's height, the cover is fully opaque.
                // While headCoverHeight is still 0, any offset of 0 or more also lands here.
                if (scrollOffset >= headCoverHeight) {
                    headCover.setAlpha(1f);
                    return;
                } else if (scrollOffset < headCoverHeight && scrollOffset > 0) {
                    // With a 200 px cover and a 100 px offset, alpha is 100 / 200 = 0.5.
                    headCover.setAlpha((float) (1.0 * scrollOffset / headCoverHeight));
                    return;
                }
                // Reached only when the offset is 0 or negative, which leaves the cover
                // transparent at the top of the list.
                headCover.setAlpha(0f);
            }
        });


        // Posting delays the read until after layout, when getMeasuredHeight returns the real size
        // instead of 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                headCoverHeight = headCover.getMeasuredHeight();
            }
        });

    }


    @Override
    protected BaseQuickAdapter createAdapter() {
        honorAdapter = new CompetetionTeamHonorAdapter();
        return honorAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new OffsetLinearLayoutManager(this);
        return layoutManager;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void loadData() {
        // Requests the current page with a fixed size of 10, the same size the honor observers use
        // for the first load.
        viewModel.loadTeamList(sportId, leagueId, getPage(), 10);
    }

    @Override
    protected void getIntentData() {
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
        teamLogo = getIntent().getStringExtra("teamLogo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_follow_list;
    }

    @Override
    protected void initData() {
        // Loads only the honor statistics; the team list follows from the honor observers, so
        // initVM must already have set viewModel.
        viewModel.loadHonorStatistics(sportId, leagueId);
    }

    /**
     * Both branches keep a transparent status bar with fitsSystemWindows off, so the header draws
     * behind the status bar; the navigation bar stays white with dark icons.
     */
    @Override
    protected void initImmersionBar() {
        // The two chains differ only in the statusBarDarkFont flag: false in dark mode, true otherwise.
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .init();
        }

    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);

    }

    @Override
    protected void initView() {
        super.initView();
        headTitleLayout = findView(R.id.fl_head_titile);
        headCover = findView(R.id.head_cover);
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
    }

    @Override
    protected void observeEvent() {

    }

    public void addHonorHeader(CompetetionTeamHonorStatisticsBean honorData) {
        // Inflated without a parent, so layout params declared on the header's root element are
        // not generated here.
        View honorHeaderView = LayoutInflater.from(this).inflate(R.layout.header_team_honor, null);
        ImageView ivCompLogo = honorHeaderView.findViewById(R.id.iv_team_logo);
        // teamLogo comes from the launch intent, not from honorData, so the logo is shown even
        // when the statistics request failed.
        ImgLoadUtil.displayImage(this, teamLogo, ivCompLogo);

        TextView secondText = honorHeaderView.findViewById(R.id.tv_second_times);
        TextView championText = honorHeaderView.findViewById(R.id.tv_champion_times);
        TextView thirdText = honorHeaderView.findViewById(R.id.tv_third_times);
        // A null honorData comes from the error path in observeData, and all three counts then
        // read 0.
        if (honorData == null) {
            championText.setText("0");
            secondText.setText("0");
            thirdText.setText("0");
        }else{
            secondText.setText(honorData.secondCount);
            championText.setText(honorData.firstCount);
            thirdText.setText(honorData.thirdCount);
        }
        // The header is added only when the adapter has none yet. If one already exists, this
        // newly filled view is not attached, and the visible header keeps its earlier values.
        if (honorAdapter != null) {
            if (honorAdapter.getHeaderLayoutCount() == 0) {
                honorAdapter.addHeaderView(honorHeaderView);
            }
        }


        // The title is set on the same view instance that was passed to the adapter, so setting it
        // after attaching still reaches the shown header.
        TextView tvTitle = honorHeaderView.findViewById(R.id.tv_reward_title);
        tvTitle.setText(StringChartEncrypt.rewardTitle);

    }

    @Override
    protected void observeData() {
        // Each team-list result, page or error, is handed to the base class together with
        // honorAdapter.
        viewModel.teamInfoLiveData.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>(){
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                super.onError(code, errorMsg);
                handleError(
                        errorMsg,
                        honorAdapter);
            }

            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> pageResponse) {
                handleSuccess(pageResponse, honorAdapter);
            }
        });

        // The team list is loaded once the honor statistics request has finished
        viewModel.honorLiveData.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>(){
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                super.onError(code, errorMsg);
                // The header is still added, with zero counts, and the team list still loads, so a
                // failed honor request does not block the list.
                addHonorHeader(null);
                viewModel.loadTeamList(sportId, leagueId, getPage(), 10);

            }



            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean honorData) {
                addHonorHeader(honorData);


                viewModel.loadTeamList(sportId, leagueId, getPage(), 10);
            }
        });
    }

    @Override
    protected String getSubtitle() {
        return null;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
