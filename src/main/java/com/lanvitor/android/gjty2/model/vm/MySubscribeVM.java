/*
 * Loads the user's followed experts page by page and toggles follows. refresh and loadMore share
 * the page counter. Refresh resets it to 1 at once. loadMore advances it only after a non-empty
 * page arrives. Each request's Disposable goes to onScopeStart.
 */
package com.lanvitor.android.gjty2.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.ScopeCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.gjty2.model.api.MaterialHttpApi;
import com.lanvitor.android.gjty2.model.entity.FocusListBean;

import java.util.List;

/**
 * The experts the user follows, page by page: refresh() loads the first page into refreshData,
 * loadMore() the next into loadMoreData; a next page that is empty fails with Integer.MAX_VALUE.
 */
public class MySubscribeVM extends BaseViewModel {
    private final MaterialHttpApi httpApi = new MaterialHttpApi();
    public final LiveDataWrap<List<FocusListBean.FocusBean>> refreshData = new LiveDataWrap<>();
    public final LiveDataWrap<List<FocusListBean.FocusBean>> loadMoreData = new LiveDataWrap<>();
    /**
     * The last page loaded successfully; 1 after construction or refresh.
     */
    private int page = 1;

    public MySubscribeVM(@NonNull Application application) {
        super(application);
    }

    public void refresh() {
        // Reset before the request, so a later loadMore asks for page 2 even if this refresh
        // fails.
        page = 1;
        onScopeStart(httpApi.getSubscribeList(page, postTo(refreshData)));
    }

    public void loadMore() {
        // Computed without changing page, so a failed or empty load leaves page alone and the next
        // loadMore asks for the same page again.
        int next = page + 1;
        onScopeStart(httpApi.getSubscribeList(next, new ScopeCallback<List<FocusListBean.FocusBean>>(this) {
            @Override
            public void onSuccess(List<FocusListBean.FocusBean> data) {
                // An empty page ends the list. It is posted as a failure with Integer.MAX_VALUE so
                // observers can tell it from a server error code.
                if (data.isEmpty()) {
                    loadMoreData.postFailure(Integer.MAX_VALUE, "没有更多数据了");
                } else {
                    // Advanced only here. Example: page 3 and a non-empty page 4 set page to 4.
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

    /**
     * Unfollows the user when followed is true, follows otherwise.
     */
    public void attentionAction(long userId, boolean followed, ApiCallback<String> callback) {
        // followed true sends follow=false (0, unfollow); followed false sends 1. The callback is
        // the caller's own, not a LiveData of this class.
        onScopeStart(httpApi.attention(userId, !followed, callback));
    }
}
