package com.lanvitor.android.gjty3.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.lanvitor.android.baselib.data.PageResponse;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.gjty3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A screen with a paged list (R.id.recycler_view) in a refresh layout (R.id.refresh_layout). A
 * pull to refresh goes back to page 1, a pull up goes to the next page; either runs the screen's
 * onRefresh or onLoadMore, then its loadData for getPage(). The answers reach handleSuccess or
 * handleError.
 */
public abstract class BaseRecyclerViewActivity extends BaseRefreshActivity {
    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private int page = 1;

    protected abstract BaseQuickAdapter createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract void initListeners();

    protected abstract void observeData();

    protected abstract void loadData();

    protected abstract String getSubtitle();

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refresh_layout);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        BaseQuickAdapter adapter = createAdapter();
        adapter.setOnItemClickListener((rows, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((rows, view, position) -> onItemChildClick(adapter, view, position));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initRefreshListener() {
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            onRefresh();
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            page++;
            onLoadMore();
            loadData();
        });
    }

    @Override
    protected void bindEvent() {
        initListeners();
        observeData();
    }

    public int getPage() {
        return page;
    }

    /**
     * Shows the page: page 1 replaces the rows, a later page adds to them. Once all rows are there,
     * no more pages are asked for.
     */
    @SuppressWarnings("unchecked")
    protected <T> void handleSuccess(PageResponse<T> pageResponse, BaseQuickAdapter adapter) {
        List<T> rows = pageResponse.list;
        if (page == 1) {
            adapter.setNewData(rows);
        } else if (rows != null) {
            adapter.addData(rows);
        }
        refreshLayout.finishRefresh();
        if (adapter.getData().size() >= pageResponse.total) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shows the message; a failed later page is asked for again on the next pull up.
     */
    protected void handleError(String message, BaseQuickAdapter adapter) {
        if (page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToastMsgShort(message);
    }
}
