/*
 * Shows a list of odds filter options with a side index bar, loaded through MatchOdsRqFilterVM and
 * drawn by MatchFilterOdsAdapter. initVM must set viewModel before initView runs, because initView
 * copies date, filterType and status from the arguments into it. initData then shows the loading
 * page and starts the load, and observeEvent sends the result into the adapter. Select-all, clear
 * and single-item bus events change item state through the view model, redraw the adapter and call
 * postFilterEvent, which posts selected and unselected counts on KEY_MATCH_FILTER.
 * postFilterConfig turns the adapter data into a filter config and posts it on its own bus key.
 */
package com.lanvitor.android.gjty.ui.match.filter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.data.match.MatchFilterConfig;
import com.lanvitor.android.baselib.utils.TimeUtils;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.common.MatchFilterConstants;
import com.lanvitor.android.gjty.common.event.MatchFilterEvent;
import com.lanvitor.android.gjty.common.event.MatchFilterSingleEvent;
import com.lanvitor.android.gjty.common.event.MatchSettingEvent;
import com.lanvitor.android.gjty.component.widget.sideBar.SideIndexBar;
import com.lanvitor.android.gjty.data.FilterOdsAllBean;
import com.lanvitor.android.gjty.data.MatchEventFilterLeagueConfig;
import com.lanvitor.android.gjty.data.MatchFilterOdsTitleListBean;
import com.lanvitor.android.gjty.ui.match.filter.adapter.MatchFilterOdsAdapter;
import com.lanvitor.android.gjty.ui.match.filter.vm.MatchOdsRqFilterVM;
import com.lanvitor.android.gjty.ui.match.score.football.PhoLiActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MatchOdsRqFilterFragment extends BaseMatchFilterFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Becomes true once a non-empty list has been shown by showFilterList.
     */
    private boolean isFirstLoadData = false;
    private MatchFilterOdsAdapter matchFilterAdapter;
    /**
     * Package-private because NotificationListActivity reads fragment.viewModel.filterInfo
     * directly when OK is pressed.
     */
    MatchOdsRqFilterVM viewModel;
    private TextView promptText;
    private PlaceholderView placeholderView;
    private TextView tvMatchFilterSideBarOverlay;
    private SideIndexBar matchEventFilterSideBar;

    /**
     * Packs the arguments into a bundle. initView reads back date, filterType and status,
     * defaulting to the current date, 1 and 0 when a key is missing.
     */
    public static MatchOdsRqFilterFragment newInstance(int filterType, int status, String date, boolean isFoot) {
        MatchOdsRqFilterFragment fragment = new MatchOdsRqFilterFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("filterType", filterType);
        args.putInt("status", status);
        args.putBoolean("wordType", isFoot);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // 右侧字母索引条
        matchEventFilterSideBar.setOverlayTextView(tvMatchFilterSideBarOverlay).setOnIndexChangedListener(this::onSideIndexChanged);
        // 滚动listView, 校正右侧字母索引条索引
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The cast holds because initView installs a LinearLayoutManager. Passing the
                // first visible position keeps the index bar's highlight in step with manual
                // scrolling.
                int firstVisibleItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                matchEventFilterSideBar.setScrollPosition(firstVisibleItemPos);
            }
        });

        //监听设置变化
        LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).observe(this, this::onSettingChanged);

    }

    private void onSideIndexChanged(String s, int selection) {
        // The bar's selection index is used directly as an adapter position, and the string label
        // is ignored.
        scrollToPosition(selection);
    }


    private void onSettingChanged(MatchSettingEvent matchSettingEvent) {
        //赔率公司设置改变时更新提示并重新加载
        if ("f_odd_company_id".equals(matchSettingEvent.getKey())) {
          // Falls back to the StringChartEncrypt default name when nothing is stored. The prompt
          // built here has the same form as the one in initView, so the two should change
          // together.
          String   oddCompanyName = SpUtil.getString("f_odd_company_name_rq", StringChartEncrypt.textLowerB0);
            promptText.setText("根据您的设置，" + StringChartEncrypt.textLowerU + "以" + oddCompanyName + StringChartEncrypt.textUpperX + "为准");

            // Reloads with true, the same flag initData uses, so the list reflects the newly
            // chosen company.
            viewModel.loadData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_ods_filter;
    }

    /**
     * 多选列表滑动
     */
    protected void scrollToPosition(int position) {
        // scrollToPositionWithOffset with offset 0 pins the item to the top of the list rather
        // than just bringing it into view. The null check covers calls before initView has found
        // the list.
        if (recyclerView != null) {
            ((LinearLayoutManager) (recyclerView.getLayoutManager())).scrollToPositionWithOffset(position, 0);
        }
    }


    /**
     * 接受筛选单条数据状态变化事件
     */
    private void onSingleFilterEvent(MatchFilterSingleEvent singleEvent) {
        // Only events with page type 5, the same value given to the adapter in initView, belong to
        // this list. Counts are posted afterwards so the bottom bar follows the change.
        if (singleEvent.getPageType() == 5) {
            viewModel.updateItemState(singleEvent.getItemId(), singleEvent.getItemName(), singleEvent.isChecked());
            matchFilterAdapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    /**
     * All four flags return false, so setupRefreshLayout turns off pull-to-refresh, load-more and
     * auto load-more.
     */
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return false;
    }

    protected boolean isAutoRefresh() {
        return false;
    }

    protected boolean isNoMoreData() {
        return false;
    }

    @Override
    protected void initView() {
        Bundle arguments;
        // viewModel must already be set by initVM at this point. Without arguments the view model
        // keeps whatever defaults it already has.
        if ((arguments = getArguments()) !=null){
            viewModel.setDate(arguments.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setFilterType( arguments.getInt("filterType", 1));
            viewModel.setStatus(arguments.getInt("status", 0));
        }
        smartRefreshLayout=  findView(R.id.smartRefreshLayout);
        placeholderView=findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        matchEventFilterSideBar =  findView(R.id.matchEventFilterSideBar);
        tvMatchFilterSideBarOverlay = findView(R.id.tvMatchFilterSideBarOverlay);

        promptText = findView(R.id.ods_prompt);
        ViewGroup layout_set_odd=findView(R.id.layout_set_odd);
        String oddCompanyName = SpUtil.getString("f_odd_company_name_rq", StringChartEncrypt.textLowerB0);
        promptText.setText("根据您的设置，" + StringChartEncrypt.textLowerU + "以" + oddCompanyName + StringChartEncrypt.textUpperX + "为准");

        // The settings row is shown and opens PhoLiActivity with the rq company key and setOdd
        // true. The null check skips the click once the fragment has no activity.
        layout_set_odd.setVisibility(View.VISIBLE);
        layout_set_odd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getActivity();
                if (null == context) {
                    return;
                }
                Intent intent = new Intent(context, PhoLiActivity.class);
                intent.putExtra("oddType", "f_odd_company_name_rq");
                intent.putExtra("setOdd", true);
                context.startActivity(intent);
            }
        });


        initBaseView();


        // Gives the list found above a vertical LinearLayoutManager, which the scroll listener and
        // scrollToPosition cast to.
        if (getRecyclerView() != null) {
            getRecyclerView().setVerticalScrollBarEnabled(true);
            getRecyclerView().setHorizontalScrollBarEnabled(false);
            getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
            getRecyclerView().setHasFixedSize(true);
        }


        //初始化refreshLayout
        setupRefreshLayout();
        // Page type 5 here matches the check in onSingleFilterEvent.
        matchFilterAdapter = new MatchFilterOdsAdapter(getContext(), 5);
        recyclerView.setAdapter(matchFilterAdapter);



    }
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        viewModel.oddsData.observe(this, new LiveDataObserver<FilterOdsAllBean>() {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                hidePageLoading();
                // showResult is true only when getTag() returns a Boolean true. Both branches show
                // the error view, and only that case also posts counts.
                boolean showResult = false;
                if (getTag() != null) {
                    if (getTag() instanceof Boolean) {
                        showResult = (boolean) getTag();
                    }
                }
                if (showResult) {
                    showErrorView();
                    postFilterEvent();
                } else {
                    showErrorView();
                }
            }

            @Override
            public void onSuccess(FilterOdsAllBean allBeans) {
                // The view model turns the response into rows. Null and empty lists both take the
                // else branch.
                List<MatchFilterOdsTitleListBean> allBean=  viewModel.convertToList(allBeans);

                if (allBean != null && !allBean.isEmpty()) {
                    showFilterList(allBean);
                } else {
                    // An empty result always clears the list and the loading state. When the tag
                    // is not true, it shows no empty view and posts no counts.
                    hidePageLoading();
                    matchFilterAdapter.clear();
                    boolean showResult = false;
                    if (getTag() != null) {
                        if (getTag() instanceof Boolean) {
                            showResult = (boolean) getTag();
                        }
                    }
                    if (showResult) {
                        showEmptyView();
                        postFilterEvent();
                    }
                }
            }
        });


    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //观察 listView 传过来的筛选单条数据状态改变后事件通知
        LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                .observe(this, this::onSingleFilterEvent);
    }
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadData(true);

    }
    @Override
    public void initVM() {
        viewModel =getViewModel(MatchOdsRqFilterVM.class);
    }



    /**
     * 刷新数据
     */
    public void showFilterList(List<MatchFilterOdsTitleListBean> allBean) {
        // Clearing before addData replaces the rows instead of appending, so a reload after a
        // settings change does not duplicate them.
        hidePageLoading();
        //先清楚一下
        matchFilterAdapter.clear();
        //参数赋值
        matchFilterAdapter.addData(allBean);
        //刷新数据
        onListUpdated();
        isFirstLoadData = true;
        // Posting counts after each load lets the activity's bottom bar show the totals for the
        // new list.
        postFilterEvent();
    }
    /**
     * Empty hook, called after the adapter has been refilled.
     */
    public void onListUpdated() {
    }
    /**
     * 配置smartRefreshLayout
     */
    private void setupRefreshLayout() {
        //是否启用下拉刷新功能
        smartRefreshLayout.setEnableRefresh(isRefreshEnabled());
        setEmptyUseTemplate(false);
        setEmptyFullScreen(false);
        //是否启用上拉加载功能
        smartRefreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        //判断上拉数据true 没有更多数据 false已给数据
        smartRefreshLayout.setNoMoreData(isNoMoreData());
        //是否自动刷新
        smartRefreshLayout.setEnableAutoLoadMore(isAutoRefresh());
        //下拉刷新头
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        //下拉加载footer
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        // The footer is marked as having no more data only when auto load-more is on. With
        // isAutoRefresh returning false, this branch is skipped.
        if (isAutoRefresh()) {
            smartRefreshLayout.setNoMoreData(true);
        }
    }

    /**
     * 获取smartRefreshLayout控件
     */
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public void selectAll() {
        if (matchFilterAdapter != null) {
            // The view model changes the state of the items the adapter holds, so
            // notifyDataSetChanged is needed to redraw them before the new counts go out. The null
            // check covers calls made before initView.
            viewModel.selectAll(matchFilterAdapter.getData());
            matchFilterAdapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }

    @Override
    public void refreshCount() {
        // Called when this page becomes current, so the bottom bar picks up this page's counts.
        postFilterEvent();
    }

    @Override
    public void deselectAll() {
        if (matchFilterAdapter != null) {
            viewModel.deselectAll(matchFilterAdapter.getData());
            matchFilterAdapter.notifyDataSetChanged();
            postFilterEvent();
        }
    }
    @Override
    public void postFilterConfig() {
        // Nothing is posted before the adapter exists or when the view model returns no config.
        // The match type is derived from the filter type by MatchFilterConstants.toMatchType.
        if (matchFilterAdapter == null) return ;
        MatchFilterConfig config = viewModel.buildFilterConfig(matchFilterAdapter.getData());
        if (config != null) {
            LiveEventBus.get("key_MatchEventFilterLeagueConfigOds", MatchEventFilterLeagueConfig.class)
                    .post(new MatchEventFilterLeagueConfig(config, MatchFilterConstants.toMatchType(viewModel.getFilterType())));
        }
    }
    /**
     * 更新筛选事件记录的总数和已选择
     */
    public void postFilterEvent() {
        // The log prefix is the same StringChartEncrypt constant the activity uses as this page's
        // tab title.
        Logan.log( StringChartEncrypt.textLowerJ+ "数量 = " + viewModel.getSelectedCount());
        // hashCode() is sent so a listener can compare it with the current page's hashCode and
        // drop counts from other pages. Both counts come from the view model, not the adapter.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(viewModel.getSelectedCount(), viewModel.getUnselectedCount(), 1, 0, hashCode()));
    }


}
