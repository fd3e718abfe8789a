/*
 * Loads one sport's score list from MatchHttpApi for the subclass's sport type and league tag.
 * ScoreListUtil turns the matches into typed rows, and ScoreMatchAdapter shows them. The first
 * load and the error page's retry use the page loader; quieter refreshes come through reload with
 * other RefreshType values. Each reply replaces all rows, so when reloads overlap, the last answer
 * received wins.
 */
package com.lanvitor.android.gjty.ui.match.scorelist.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.data.match.MatchScheduleListItemBean;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.RefreshType;
import com.lanvitor.android.gjty.ui.match.scorelist.vm.ScoreListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A score list: today's matches of one sport, of a league tab (getLeagueTag()) or the hot ones.
 */
public abstract class BaseScoreListFragment extends BaseFragment {
    /**
     * Shared with the adapter, which is built on this same list, so it must be changed in place
     * and followed by notifyDataSetChanged.
     */
    private final List<MultiItemEntity> items = new ArrayList<>();
    private final ScoreMatchAdapter adapter = new ScoreMatchAdapter(items);
    private PlaceholderView placeholderView;

    protected abstract int getSportType();

    /**
     * The league tab the list is of, null for the hot matches.
     */
    protected abstract String getLeagueTag();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        RecyclerView list = findView(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        placeholderView.setPageErrorRetryListener(v -> reload(RefreshType.LOADING));
    }

    @Override
    protected void initData() {
        reload(RefreshType.LOADING);
    }

    /**
     * Loads the list again; the page loader shows for a first load or a new filter only.
     */
    public void reload(RefreshType refreshType) {
        // PULL_LOADING, TIMER_LOADING and NO_LOADING fetch without showing the page loader.
        if (refreshType == RefreshType.LOADING || refreshType == RefreshType.FILTER_LOADING) {
            showPageLoading();
        }
        // The callback is bound to the view lifecycle owner, so reload must run only while the
        // view exists; onTabShown checks getView for this reason.
        new MatchHttpApi().getScoreList(getSportType(), getLeagueTag(), new LifecycleCallback<List<MatchScheduleListItemBean>>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(List<MatchScheduleListItemBean> data) {
                hidePageLoading();
                items.clear();
                // The followed-id list that buildScoreItems fills is a throwaway list here.
                items.addAll(ScoreListUtil.buildScoreItems(data, new ArrayList<>()));
                adapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    placeholderView.showEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure, the old rows stay in items behind the error page.
                showPageError(msg);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
