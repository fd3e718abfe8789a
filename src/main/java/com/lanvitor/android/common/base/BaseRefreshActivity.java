package com.lanvitor.android.common.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * A screen with pull-to-refresh and load-more on its getRefreshLayout(). initRefreshLayout() gives
 * the layout the base's header and footer and routes its pulls to onRefresh() and onLoadMore();
 * onRefresh() runs refreshData(). The pulls are routed anyway once initView has given the layout.
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    @Override
    void onViewsReady() {
        if (getRefreshLayout() != null) {
            initRefreshListener();
        }
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    protected RefreshHeader getRefreshHeader() {
        return new ClassicsHeader(this);
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(this);
    }

    private RefreshFooter refreshFooter;

    protected void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshFooter = getRefreshFooter();
        refreshLayout.setRefreshFooter(refreshFooter);
        initRefreshListener();
    }

    protected void initRefreshListener() {
        getRefreshLayout().setOnRefreshListener(layout -> onRefresh());
        getRefreshLayout().setOnLoadMoreListener(layout -> onLoadMore());
    }

    public void setRefreshEnabled(boolean enabled) {
        getRefreshLayout().setEnableRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        getRefreshLayout().setEnableLoadMore(enabled);
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        getRefreshLayout().setEnableAutoLoadMore(enabled);
    }

    /**
     * The footer's text once there is no more to load; the footer is the one initRefreshLayout set.
     */
    public void setFooterText(String text) {
        if (refreshFooter instanceof ClassicsFooter) {
            ((ClassicsFooter) refreshFooter).setNoMoreText(text);
        }
    }

    /** Ends the pull-to-refresh that is running. */
    public void finishRefresh() {
        getRefreshLayout().finishRefresh();
    }

    protected void onRefresh() {

        refreshData();
    }

    protected void onLoadMore() {
    }

    protected void refreshData() {
    }
}
