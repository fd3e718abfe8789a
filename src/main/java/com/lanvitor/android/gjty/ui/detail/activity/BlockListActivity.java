/*
 * Shows a paged history list for one match, one company and one index type, with a header
 * summarising the first returned item. start() puts the caller's company list into the static map
 * and passes the params in the Intent. initVM reads the params back, takes the company list from
 * the map, builds the first selected company and picks a strategy. initView uses those fields to
 * build the title, the header and the adapter, and bindEvent wires the controls and observers.
 * Every query sends the match id, the selected book id, the index type and the toggle state;
 * refreshData replaces the list and header, and loadMoreData appends to the list.
 */
package com.lanvitor.android.gjty.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.DefaultV;
import com.lanvitor.android.baselib.widget.placeholder.HomePlaceholderView;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.CompanyWheel;
import com.lanvitor.android.gjty.data.IndexHistoryData;
import com.lanvitor.android.gjty.data.IndexHistoryItem;
import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.ui.detail.vm.IndexHistoryDetailVM;
import com.lanvitor.android.gjty.ui.detail.widget.IndexHistoryHeadView;
import com.lanvitor.android.gjty.ui.match.dialog.IndexCompanySelectDialog;
import com.lanvitor.android.gjty.ui.match.score.adapter.DXIndexHistoryStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.EURIndexHistoryStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.IndexHistoryStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.JQIndexHistoryStrategy;
import com.lanvitor.android.gjty.ui.match.score.adapter.RQIndexHistoryStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockListActivity extends BaseRefreshActivity {

    // Company lists handed over from start(), keyed by IndexParams key
    private static Map<String, List<CompanyWheel>> companyCache = new HashMap();
    private IndexParams params;
    private CommonTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private IndexHistoryHeadView headView;
    private List<CompanyWheel> companies;
    private CompanyWheel selectedCompany;
    private HomePlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private IndexHistoryDetailVM viewModel;
    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;
    private IndexHistoryStrategy strategy;
    private View sameHistoryToggle;
    private FrameLayout titleContainer;

    /**
     * Picks the strategy from four fixed groups of four index-type codes, and any other value
     * falls back to RQIndexHistoryStrategy. For example, 12 gives EURIndexHistoryStrategy, 130
     * gives JQIndexHistoryStrategy and 5 gives RQIndexHistoryStrategy. The choice sets the title,
     * the title view, the header labels and the row adapter, and it is fixed for the life of the
     * screen.
     */
    private IndexHistoryStrategy createStrategy() {
        int indexType = this.params.getIndexType();
        if (indexType == 2 || indexType == 128 || indexType == 12 || indexType == 133) {
            return new EURIndexHistoryStrategy();
        }
        if (indexType == 3 || indexType == 122 || indexType == 14 || indexType == 134) {
            return new DXIndexHistoryStrategy();
        }
        if (indexType == 9 || indexType == 130 || indexType == 26 || indexType == 135) {
            return new JQIndexHistoryStrategy();
        }
        return new RQIndexHistoryStrategy();
    }

    /**
     * A null pick is ignored. Otherwise the header shows the new name and a blocking dialog loader
     * covers the list while the first page is queried again with the new book id.
     */
    private void selectCompany(CompanyWheel companyWheel) {
        if (companyWheel == null) {
            return;
        }
        this.selectedCompany = companyWheel;
        this.headView.setCompanyName(this.selectedCompany.getBookName());
        showDialogLoading();
        reloadData();
    }


    /**
     * Reads the toggle's selected state on each call, so sameHistoryToggle must already be set by
     * initView. The answer arrives through the refreshData observer, not as a return value.
     */
    private void reloadData() {
        this.viewModel.setQueryParams(this.params.getMatchId(), this.selectedCompany.getBookId(), this.params.getIndexType(), this.sameHistoryToggle.isSelected());
        this.viewModel.refresh();
    }


    /**
     * Opens nothing for a null or empty list. The current company, when there is one, is passed in
     * as preselected, and a pick goes through selectCompany.
     */
    private void showCompanyDialog(List<CompanyWheel> list) {
        if (list != null && !list.isEmpty()) {
            IndexCompanySelectDialog dialog = new IndexCompanySelectDialog().setCompanies(list).setOnSelectListener(companyWheel -> BlockListActivity.this.selectCompany(companyWheel));
            CompanyWheel companyWheel = this.selectedCompany;
            if (companyWheel != null) {
                dialog.setSelectedCompany(companyWheel);
            }
            dialog.show(getSupportFragmentManager());
        }
    }


    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return this.refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        // Query params are set again before paging, so the next page always matches the current
        // company and toggle state. The result arrives through loadMoreData.
        this.viewModel.setQueryParams(this.params.getMatchId(), this.selectedCompany.getBookId(), this.params.getIndexType(), this.sameHistoryToggle.isSelected());
        this.viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.cab;
    }


    /**
     * The company list is stored only when the params have a non-empty key; otherwise the new
     * screen ends up with an empty list. A second launch with the same key replaces the earlier
     * entry.
     */
    public static void start(Context context, IndexParams indexParams, List<CompanyWheel> list, String allHalfTitle) {
        if (indexParams != null && !TextUtils.isEmpty(indexParams.getKey())) {
            companyCache.put(indexParams.getKey(), list);
        }
        Intent intent = new Intent(context, BlockListActivity.class);
        intent.putExtra("params", indexParams);
        intent.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(intent);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        reloadData();
    }

    @Override
    public void initVM() {
        this.viewModel = getViewModel(IndexHistoryDetailVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or wrongly typed extra leaves params null, and an empty IndexParams then
            // takes its place so the later getter calls have an object to work on.
            Serializable serializableExtra = intent.getSerializableExtra("params");
            if (serializableExtra != null && (serializableExtra instanceof IndexParams)) {
                this.params = (IndexParams) serializableExtra;
            }
        }
        if (this.params == null) {
            this.params = new IndexParams();
        }
        // The entry is only read here, not removed; onDestroy removes it.
        this.companies = DefaultV.safeList(companyCache.get(this.params.getKey()));
        // The first selection comes from the params' book name and id, so it need not appear in
        // the companies list.
        this.selectedCompany = new CompanyWheel(this.params.getBookName(), this.params.getBookId());
        this.strategy = createStrategy();
    }

    @Override
    protected void initView() {
        this.titleBar = findViewById(R.id.commonTitleBar);
        this.titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    BlockListActivity.this.finish();
                }
            }
        });

        TextView tvChuPan = this.findView(R.id.tv_chu_pan);
        if (tvChuPan != null)
            tvChuPan.setText(StringChartEncrypt.chuPanLabel);
        // The title bar's right custom view acts as the toggle, and its selected state is the flag
        // sent with every query.
        this.sameHistoryToggle = this.titleBar.getRightCustomView();
        this.sameHistoryToggle.setSelected(this.params.isSameHistory());
        // A missing allHalfTitle extra shows up as the text null after the dash.
        this.titleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));
        this.placeholderView = findViewById(R.id.placeholder);
        this.titleContainer = findViewById(R.id.layout_title_container);
        this.titleContainer.addView(strategy.getTitleView(this, this.titleContainer, this.params.getMatchType()));

        this.headView = findViewById(R.id.layout_head);
        this.headView.setTypeName(DefaultV.orEmpty(strategy.getName()) + StringChartEncrypt.typeNameSuffix);
        this.headView.setCompanyName(this.selectedCompany.getBookName());
        this.refreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefreshLayout();
        setRefreshEnabled(true);
        // With auto load more off, the next page loads only when the user pulls up the footer.
        setEnableAutoLoadMore(false);
        setFooterText(AppUtils.getString(R.string.ah));
        this.recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Both observers write into this adapter, using the strategy's row layout for the match
        // type.
        this.adapter = this.strategy.getAdapter(this.params.getMatchType());
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void bindEvent() {
        // Retry goes through initData, so it shows the full-page loader rather than the dialog
        // loader.
        this.placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockListActivity.this.initData();
            }
        });
        this.sameHistoryToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is flipped before reloadData because reloadData reads isSelected to
                // build the query.
                view.setSelected(!view.isSelected());
                BlockListActivity.this.showDialogLoading();
                BlockListActivity.this.reloadData();
            }
        });
        this.headView.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlockListActivity.this.showCompanyDialog(BlockListActivity.this.companies);
            }
        });
        this.viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> liveDataResult) {
                // All loading indicators are closed first, so even a null result does not leave a
                // spinner running.
                BlockListActivity.this.hidePageLoading();
                BlockListActivity.this.hideDialogLoading();
                BlockListActivity.this.getRefreshLayout().finishLoadMore();
                BlockListActivity.this.getRefreshLayout().finishRefresh();
                BlockListActivity.this.getRefreshLayout().closeHeaderOrFooter();


                IndexHistoryData indexHistoryData = null;
                // A null result returns before the header update, so the header keeps its previous
                // values.
                if (liveDataResult == null) {
                    return;
                }
                if (liveDataResult.isSuccess()) {
                    List list = DefaultV.safeList(liveDataResult.getData());
                    if (!list.isEmpty()) {
                        // Only the first item's history fills the header. A null first item, an
                        // empty page or a failure leaves indexHistoryData null.
                        IndexHistoryItem firstItem = (IndexHistoryItem) list.get(0);
                        if (firstItem != null) {
                            indexHistoryData = ((IndexHistoryItem) list.get(0)).getIndexHistory();
                        }
                    } else {
                        BlockListActivity.this.showPageEmpty(AppUtils.getString(R.string.ps));
                    }
                    BlockListActivity.this.adapter.setNewData(list);
                    // Paging is offered only when this page had rows, so an empty first page
                    // cannot trigger loadMore.
                    BlockListActivity.this.getRefreshLayout().setEnableLoadMore(!list.isEmpty());
                } else {
                    // On failure the old rows are cleared and the empty page is shown, and paging
                    // stays off until a later successful refresh.
                    BlockListActivity.this.adapter.setNewData(new ArrayList());
                    BlockListActivity.this.getRefreshLayout().setEnableLoadMore(false);
                    BlockListActivity.this.showPageEmpty(AppUtils.getString(R.string.ps));
                }


                // An empty IndexHistoryData stands in when nothing was found, so the header is
                // still reset instead of showing the previous company's figures.
                IndexHistoryData headerData = indexHistoryData == null ? new IndexHistoryData() : indexHistoryData;
                // The first three entries of the strategy's array become the three column titles,
                // so the array needs at least three elements.
                String[] multTV03 = strategy.getMultTV03(headerData);
                headView.setTitles(multTV03[0], multTV03[1], multTV03[2]);
                headView.setRates(headerData.getWRate(), headerData.getDrawRate(), headerData.getLoseRate());
                headView.setValues(headerData.getValue0(), headerData.getValuex(), headerData.getValue1());
            }
        });
        this.viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<IndexHistoryItem>> liveDataResult) {
                BlockListActivity.this.hidePageLoading();
                BlockListActivity.this.hideDialogLoading();
                BlockListActivity.this.getRefreshLayout().finishLoadMore();
                BlockListActivity.this.getRefreshLayout().finishRefresh();
                if (liveDataResult == null) {
                    return;
                }
                if (liveDataResult.isSuccess()) {
                    // With no backing list yet, the page becomes the list. Otherwise the rows are
                    // appended in place and the whole list is redrawn.
                    if (BlockListActivity.this.adapter.getData() == null) {
                        BlockListActivity.this.adapter.setNewData(liveDataResult.getData());
                    } else {
                        BlockListActivity.this.adapter.getData().addAll(DefaultV.safeList(liveDataResult.getData()));
                        BlockListActivity.this.adapter.notifyDataSetChanged();
                    }
                } else if (liveDataResult.getCode() == Integer.MAX_VALUE) {
                    BlockListActivity.this.getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IndexParams indexParams = this.params;
        if (indexParams != null && !TextUtils.isEmpty(indexParams.getKey()) && !isChangingConfigurations()) {
            // The static cache outlives the activity, so the entry is removed here, but not when the
            // activity is only recreated for a configuration change. Two screens launched with the
            // same key share one entry, and the first to be destroyed removes it for both.
            companyCache.remove(this.params.getKey());
        }
    }
}
