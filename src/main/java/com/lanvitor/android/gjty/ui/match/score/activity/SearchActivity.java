/*
 * Lets the user search competitions by name and open one. The search key on the keyboard starts a
 * request when non-blank text is present. The answer replaces the result list, and its names fill
 * the list view. A tap on a row launches the league detail for that result. The results list and
 * the adapter's names share positions, which is what lets a click index straight into results.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvitor.android.base.utils.launcher.ActivityLauncher;
import com.lanvitor.android.base.utils.launcher.entity.MatchLibDetailParams;
import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.baselib.entity.MatchLib;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds competitions by name; a result opens its league detail.
 */
public class SearchActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private EditText input;
    private ListView listView;
    private PlaceholderView placeholderView;
    private final List<MatchLib> results = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_league_search;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        input = findView(R.id.et_league_search);
        listView = findView(R.id.lv_league_search);
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action with text left after trimming runs a search; returning false
            // leaves any other action to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && input.getText().toString().trim().length() > 0) {
                search(input.getText().toString().trim());
                return true;
            }
            return false;
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MatchLib lib = results.get(position);
            // Tournament and season ids are passed as strings built with String.valueOf from the
            // result's values.
            ActivityLauncher.launchMatchLibDetail(this, new MatchLibDetailParams(lib.getSportType(), String.valueOf(lib.getTournamentId()), String.valueOf(lib.getSeasonId())));
        });
    }

    private void search(String keyword) {
        showPageLoading();
        new MatchHttpApi().searchLeagues(keyword, new LifecycleCallback<List<MatchLib>>(this) {
            @Override
            public void onSuccess(List<MatchLib> data) {
                hidePageLoading();
                results.clear();
                results.addAll(data);
                List<String> names = new ArrayList<>();
                for (MatchLib lib : data) {
                    names.add(lib.getCnName());
                }
                // A new adapter is set on every answer, so an empty answer clears the old rows
                // before the empty page shows.
                listView.setAdapter(new ArrayAdapter<>(SearchActivity.this, android.R.layout.simple_list_item_1, names));
                if (data.isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                showPageError(msg);
            }
        });
    }

    /**
     * Returns the placeholder view found in initView.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
