/*
 * Keeps a search history and shows it. initView loads the list saved as JSON. bindEvent reposts a
 * tapped entry, and on each search posted on the shared key it moves that nickname to the front,
 * trims the list to ten, saves it and redraws. The in-memory list and the saved JSON are rewritten
 * together.
 */
package com.lanvitor.android.gjty2.view.ui.fragemnt;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty2.model.entity.MaterialSpecialSearch;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The last ten expert searches, newest first, kept on the device; a tap searches again.
 */
public class MaterialSpecialSearchHistoryFragment extends BaseFragment {
    private static final String KEY = "material_special_search_history";
    private ListView listView;
    private List<String> history = new ArrayList<>();

    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void initView() {
        listView = findView(R.id.lv_search_history);
        // The "[]" default gives an empty list on first use; a stored JSON null still yields null,
        // hence the check below.
        List<String> saved = new Gson().fromJson(SpUtil.getString(KEY, "[]"), new TypeToken<List<String>>() {
        }.getType());
        history = saved == null ? new ArrayList<>() : saved;
        showHistory();
    }

    @Override
    protected void bindEvent() {
        // A tap reposts the entry on the same key this fragment observes, so the tapped name also
        // moves to the top.
        listView.setOnItemClickListener((parent, view, position, id) -> LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .post(new MaterialSpecialSearch(history.get(position))));
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, search -> {
            // Removing before adding keeps names unique: with [a, b, c], a search for b gives [b,
            // a, c]. An eleventh name drops the oldest, at index 10.
            history.remove(search.getNickname());
            history.add(0, search.getNickname());
            while (history.size() > 10) {
                history.remove(10);
            }
            SpUtil.putString(KEY, new Gson().toJson(history));
            showHistory();
        });
    }

    private void showHistory() {
        // The adapter gets a copy, so later edits to history show only through the next call.
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>(history)));
    }
}
