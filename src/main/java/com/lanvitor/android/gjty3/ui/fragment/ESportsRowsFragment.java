/*
 * Loads a list of rows from a path the subclass gives, sends the fragment's arguments as request
 * values, and shows the rows through the three-text row adapter. initData shows loading and asks
 * CompetitionTeamVM for the rows. The observer set in bindEvent either fills the adapter or shows
 * the error page, whose retry runs initData again. Subclasses supply the path and their arguments,
 * or override initData to show rows they already hold.
 */
package com.lanvitor.android.gjty3.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshFragment;
import com.lanvitor.android.common.data.bean.MatchInfo;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.model.CompetetionTeamInfoBean;
import com.lanvitor.android.gjty3.ui.adapter.CompetetionTeamHonorAdapter;
import com.lanvitor.android.gjty3.vm.CompetitionTeamVM;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the esports screens: the rows its path gives for its arguments (a match as its id),
 * loaded when the tab is first shown. An error page retries on a tap.
 */
public abstract class ESportsRowsFragment extends BaseRefreshFragment {
    protected CompetitionTeamVM viewModel;
    protected CompetetionTeamHonorAdapter adapter;
    private PlaceholderView placeholderView;

    /**
     * A MatchInfo put here is sent as its match id alone, because params converts it.
     */
    protected static Bundle matchArgs(MatchInfo matchInfo) {
        Bundle args = new Bundle();
        args.putSerializable("matchInfo", matchInfo);
        return args;
    }

    /** The request path of this tab's rows. */
    protected abstract String getPath();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_esports_rows;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findView(R.id.rv_esports_rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CompetetionTeamHonorAdapter();
        recyclerView.setAdapter(adapter);
        placeholderView = findView(R.id.pv_esports_rows);
        placeholderView.setPageErrorRetryListener(view -> initData());
    }

    @Override
    protected void bindEvent() {
        // Observing with the view's lifecycle drops the observer when the view is destroyed, so a
        // recreated view does not get a second one.
        viewModel.rowsData.observe(getViewLifecycleOwner(), new LiveDataObserver<List<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(List<CompetetionTeamInfoBean> rows) {
                hidePageLoading();
                adapter.setNewData(rows);
                // An empty answer clears the list and shows the empty page instead.
                if (rows.isEmpty()) {
                    placeholderView.showEmpty("");
                }
            }

            @Override
            public void onError(int code, @Nullable String message) {
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadRows(getPath(), params());
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Each non-null argument becomes a value, in the order the Bundle's keys iterate. For example,
     * leagueId 5 and sportId 2 give the values 5 and 2, and a MatchInfo gives its match id.
     */
    private List<Object> params() {
        List<Object> params = new ArrayList<>();
        Bundle args = requireArguments();
        for (String key : args.keySet()) {
            Object value = args.get(key);
            if (value instanceof MatchInfo) {
                params.add(((MatchInfo) value).getMatchId());
            } else if (value != null) {
                params.add(value);
            }
        }
        return params;
    }
}
