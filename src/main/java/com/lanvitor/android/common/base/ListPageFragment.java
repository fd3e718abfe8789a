package com.lanvitor.android.common.base;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.callback.LifecycleCallback;

import java.util.List;

/**
 * A list page (layout fragment_search_result): initData shows the loading page and runs load(),
 * whose request answers callback(). The answer's rows() fill the list, or getTextId() shows when
 * there are none; a failure shows the error page, and a tap on it loads again.
 */
public abstract class ListPageFragment<T> extends BaseRefreshFragment {
    private ListView listView;
    private PlaceholderView placeholderView;

    protected abstract int getTextId();

    protected abstract void load();

    protected abstract List<String> rows(T data);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {
        listView = findView(R.id.lv_search_result);
        placeholderView = findView(R.id.placeholder);
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        showPageLoading();
        load();
    }

    protected <D extends T> LifecycleCallback<D> callback() {
        return new LifecycleCallback<D>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(D data) {
                List<String> shown = rows(data);
                hidePageLoading();
                listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_1, shown));
                if (shown.isEmpty()) {
                    placeholderView.showEmpty(listView.getContext().getString(getTextId()));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showPageError(msg);
            }
        };
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
