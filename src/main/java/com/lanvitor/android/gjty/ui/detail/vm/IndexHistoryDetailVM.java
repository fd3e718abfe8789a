/*
 * Keeps the query that setQueryParams stores and the number of the page last reached. Call
 * setQueryParams before refresh or loadMore, because both send those fields as they stand. The
 * first page goes to refreshData and later pages to loadMoreData, so observers can replace the
 * list or append to it.
 */
package com.lanvitor.android.gjty.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.baselib.api.MatchHttpApi;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty.data.IndexHistoryItem;

import java.util.List;

/**
 * A bookmaker's odds history, page by page. refresh() loads the first page into refreshData,
 * loadMore() the next into loadMoreData; a next page that is empty fails with Integer.MAX_VALUE.
 */
public class IndexHistoryDetailVM extends BaseViewModel {
    private final MatchHttpApi httpApi = new MatchHttpApi();
    public final LiveDataWrap<List<IndexHistoryItem>> refreshData = new LiveDataWrap<>();
    public final LiveDataWrap<List<IndexHistoryItem>> loadMoreData = new LiveDataWrap<>();
    private String matchId;
    private String bookId;
    private int indexType;
    private boolean sameHistory;
    /**
     * The current page number, which loadMore adds one to when it asks for more.
     */
    private int page = 1;

    public IndexHistoryDetailVM(@NonNull Application application) {
        super(application);
    }

    public void setQueryParams(String matchId, String bookId, int indexType, boolean sameHistory) {
        this.matchId = matchId;
        this.bookId = bookId;
        this.indexType = indexType;
        this.sameHistory = sameHistory;
    }

    public void refresh() {
        // Resets to page 1 before asking, so a later loadMore asks for page 2 even if this refresh
        // fails.
        page = 1;
        onScopeStart(httpApi.getIndexHistory(matchId, bookId, indexType, sameHistory, page, postTo(refreshData)));
    }

    public void loadMore() {
        // page advances only when the next page comes back with rows. A failed or empty load
        // leaves it unchanged, so the next call asks for the same page again. For example, if page
        // is 3 and the load fails, page stays 3 and the retry asks for page 4.
        int next = page + 1;
        onScopeStart(httpApi.getIndexHistory(matchId, bookId, indexType, sameHistory, next, new ScopeCallback<List<IndexHistoryItem>>(this) {
            @Override
            public void onSuccess(List<IndexHistoryItem> data) {
                if (data.isEmpty()) {
                    loadMoreData.postFailure(Integer.MAX_VALUE, "");
                } else {
                    page = next;
                    loadMoreData.postSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                loadMoreData.postFailure(code, msg);
            }
        }));
    }
}
