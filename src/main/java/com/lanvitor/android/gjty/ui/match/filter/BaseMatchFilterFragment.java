package com.lanvitor.android.gjty.ui.match.filter;

import android.view.ViewGroup;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * A page of the match filter screen. It reports its counts to the screen on "KEY_MATCH_FILTER"
 * as page type 1, and the screen's bottom bar selects all, clears or applies it.
 */
public abstract class BaseMatchFilterFragment extends BaseFragment {
    private boolean emptyUseTemplate = true;
    private boolean emptyFullScreen = true;

    public int getPageType() {
        return 1;
    }

    public abstract void refreshCount();

    public abstract void selectAll();

    public abstract void deselectAll();

    /**
     * Hands the page's filter to the score list.
     */
    public abstract void postFilterConfig();

    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    /**
     * A tap on the error state loads the page again.
     */
    protected void initBaseView() {
        getPlaceholderView().setPageErrorRetryListener(v -> {
            showPageLoading();
            initData();
        });
    }

    /**
     * false shows the empty state as text only, without its image.
     */
    protected void setEmptyUseTemplate(boolean useTemplate) {
        emptyUseTemplate = useTemplate;
    }

    /**
     * false keeps the empty and error states at the top instead of over the whole page.
     */
    protected void setEmptyFullScreen(boolean fullScreen) {
        emptyFullScreen = fullScreen;
    }

    protected RefreshHeader getRefreshHeader() {
        return new ClassicsHeader(requireContext());
    }

    protected RefreshFooter getRefreshFooter() {
        return new ClassicsFooter(requireContext());
    }

    protected void showErrorView() {
        applyEmptyStyle();
        showPageError("");
    }

    protected void showEmptyView() {
        applyEmptyStyle();
        getPlaceholderView().showEmpty("");
    }

    private void applyEmptyStyle() {
        PlaceholderView placeholder = getPlaceholderView();
        placeholder.findViewById(com.lanvitor.android.baselib.R.id.placeholder_empty_image)
                .setVisibility(emptyUseTemplate ? android.view.View.VISIBLE : android.view.View.GONE);
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        params.height = emptyFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        placeholder.setLayoutParams(params);
    }
}
