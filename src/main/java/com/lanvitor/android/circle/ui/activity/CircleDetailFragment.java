/*
 * Lists the posts of one circle, chosen by a CircleSortBean that newInstance stores in the
 * arguments. BaseFragment runs initView, then bindEvent, then initData, so the list and
 * placeholder exist before any request answers. sortBean is the one piece of shared state: the
 * sort event replaces it before reloading, and tab taps and retries reuse it. Every reload
 * replaces the adapter's data and sets the placeholder to hidden, empty or error.
 */
package com.lanvitor.android.circle.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.circle.model.api.CircleApi;
import com.lanvitor.android.circle.model.entity.CircleDetailListBean;
import com.lanvitor.android.circle.model.entity.CircleSortBean;
import com.lanvitor.android.circle.ui.adapter.CircleDetailAdapter;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.gjty1.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The posts of one circle, of the type and in the order of its CircleSortBean. A new type or sort
 * chosen on the circle screen reloads it, and so does a tap on the selected type.
 */
public class CircleDetailFragment extends BaseFragment {
    /**
     * newInstance writes the bean under this key and initView reads it back; the two must match.
     */
    private static final String KEY_SORT = "circle_sort";

    private CircleSortBean sortBean;
    private CircleDetailAdapter adapter;
    private PlaceholderView placeholderView;

    public static CircleDetailFragment newInstance(CircleSortBean sortBean) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle args = new Bundle();
        // Arguments outlive a recreated fragment, which is why initView reads the bean from here
        // rather than from a field.
        args.putSerializable(KEY_SORT, sortBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_detail;
    }

    @Override
    protected void initView() {
        // requireArguments throws if the fragment was not made by newInstance.
        sortBean = (CircleSortBean) requireArguments().getSerializable(KEY_SORT);
        placeholderView = findView(R.id.circle_detail_placeholder);
        RecyclerView recyclerView = findView(R.id.circle_detail_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The instance initializer registers type 0 only, the value every CircleItemBeam returns
        // from getItemType.
        adapter = new CircleDetailAdapter() {
            {
                addItemType(0, R.layout.item_circle_post);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // Observers bound to the view lifecycle stop with the view and are added again when
        // bindEvent runs for a new view.
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).observe(getViewLifecycleOwner(), bean -> {
            sortBean = bean;
            initData();
        });
        // The index is ignored; any tab select reloads with the current sortBean.
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).observe(getViewLifecycleOwner(), index -> initData());
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void initData() {
        // Binding the callback to the view's lifecycle lets RxLife in CircleApi end the request
        // when the view goes.
        new CircleApi().getCircleDetailList(sortBean, new LifecycleCallback<CircleDetailListBean>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(CircleDetailListBean data) {
                adapter.setNewData(data.getList());
                // Reads the adapter's data after the swap, so the empty page follows what the list
                // now holds.
                if (adapter.getData().isEmpty()) {
                    placeholderView.showEmpty("");
                } else {
                    placeholderView.hideLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Clears the previous posts so the error page does not sit over a stale list.
                adapter.setNewData(null);
                placeholderView.showError(msg);
            }
        });
    }
}
