/*
 * Runs an expert search for each nickname posted on the search key and lists the names found. The
 * experts list and the shown names are filled in the same order, so a row's position picks the
 * expert it opens. The placeholder view carries the loading, empty and error states.
 */
package com.lanvitor.android.gjty2.view.ui.fragemnt;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.home.utils.NavigateToDetailUtil;
import com.lanvitor.android.gjty2.model.api.MaterialHttpApi;
import com.lanvitor.android.gjty2.model.entity.FocusListBean;
import com.lanvitor.android.gjty2.model.entity.MaterialSpecialSearch;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The experts whose nickname matches the latest search; a tap opens the expert.
 */
public class MaterialSpecialSearchResultFragment extends BaseFragment {
    private ListView listView;
    private PlaceholderView placeholderView;
    private final List<FocusListBean.FocusBean> experts = new ArrayList<>();

    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView() {
        listView = findView(R.id.lv_search_result);
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        // Position indexes experts because the names were added in the same order. The userId is
        // turned into a string by concatenation, and 2 is passed on as it stands.
        listView.setOnItemClickListener((parent, view, position, id) ->
                NavigateToDetailUtil.toExpertDetail(requireContext(), experts.get(position).userId + "", 2));
        // Sticky observation also delivers the last search posted before this fragment began
        // observing, so a result page created after the search still runs it.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observeSticky(this, search -> search(search.getNickname()));
    }

    private void search(String nickname) {
        showPageLoading();
        new MaterialHttpApi().searchExperts(nickname, new ApiCallback<List<FocusListBean.FocusBean>>() {
            @Override
            public void onSuccess(List<FocusListBean.FocusBean> data) {
                // The answer can arrive after the fragment is detached, and requireContext would
                // then throw, so the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                hidePageLoading();
                // Replaced, not appended, so each search shows only its own results.
                experts.clear();
                experts.addAll(data);
                List<String> names = new ArrayList<>();
                for (FocusListBean.FocusBean expert : data) {
                    names.add(expert.nickname);
                }
                listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
                if (data.isEmpty()) {
                    placeholderView.showEmpty("");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isAdded()) {
                    showPageError(msg);
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
