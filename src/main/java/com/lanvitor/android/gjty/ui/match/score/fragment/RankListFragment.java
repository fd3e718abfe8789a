/*
 * Shows a ranked list of teams that LeagueRankVM fetches for the "kind" and "id" arguments stored
 * by withRank. initVM must set the view model before bindEvent observes rankData. initData then
 * shows the page loader and starts the load. The observer hides the loader and fills the adapter,
 * or shows the error page, whose retry runs initData again with the same arguments.
 */
package com.lanvitor.android.gjty.ui.match.score.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.livedata.LiveDataObserver;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.LeagueRankItem;
import com.lanvitor.android.gjty.ui.match.score.vm.LeagueRankVM;

import java.util.List;

/**
 * A standings table: of the league, season or ranking type its arguments name ("kind", "id").
 */
public class RankListFragment extends BaseFragment {
    private PlaceholderView placeholderView;
    private LeagueRankVM viewModel;
    /**
     * Created with the fragment instance, so it outlives view recreation; each row shows the rank,
     * the team name and the points.
     */
    private final BaseQuickAdapter<LeagueRankItem, BaseViewHolder> adapter = new BaseQuickAdapter<LeagueRankItem, BaseViewHolder>(R.layout.item_rank) {
        @Override
        protected void convert(BaseViewHolder helper, LeagueRankItem item) {
            // String.valueOf keeps the integer rank from being read as a string resource id by
            // setText.
            helper.setText(R.id.tv_rank_no, String.valueOf(item.getRank()))
                    .setText(R.id.tv_rank_team, item.getTeamName())
                    .setText(R.id.tv_rank_points, item.getPoints());
        }
    };

    /**
     * Replaces any arguments the fragment already had; callers add their own keys afterwards, as
     * the points-table fragment adds sportType.
     */
    public static <T extends RankListFragment> T withRank(T fragment, String kind, String id) {
        Bundle args = new Bundle();
        args.putString("kind", kind);
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(LeagueRankVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        RecyclerView list = findView(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void bindEvent() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again with the next view.
        viewModel.rankData.observe(getViewLifecycleOwner(), new LiveDataObserver<List<LeagueRankItem>>() {
            @Override
            public void onSuccess(List<LeagueRankItem> data) {
                hidePageLoading();
                adapter.setNewData(data);
                // An empty result leaves the list empty and shows the empty placeholder with no
                // message.
                if (data.isEmpty()) {
                    placeholderView.showEmpty("");
                }
            }

            @Override
            public void onError(int code, String message) {
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.loadRank(requireArguments().getString("kind"), requireArguments().getString("id"));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
