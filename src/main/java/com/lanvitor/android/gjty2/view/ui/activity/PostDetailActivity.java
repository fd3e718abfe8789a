/*
 * Lists followed users from MySubscribeVM with pull-to-refresh and load-more, and lets the user
 * follow or unfollow each row. Refresh results replace the adapter data and load-more results
 * append to it. followCount mirrors the list size after each load and is adjusted on each follow
 * change. Follow changes go through the view model. On success this screen posts a FollowState
 * event, and its own FollowState observer keeps the rows in step with changes made on any screen.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvitor.android.baselib.utils.StringParser;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.data.bean.FollowState;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.home.listener.OnMultiClickListener;
import com.lanvitor.android.gjty1.ui.home.utils.NavigateToDetailUtil;
import com.lanvitor.android.gjty2.model.entity.FocusListBean;
import com.lanvitor.android.gjty2.model.vm.MySubscribeVM;
import com.lanvitor.android.gjty2.view.ui.adapter.SubscribeAdapter;
import com.lanvitor.android.manager.VibratorManager;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseRefreshActivity {

    /**
     * from is stored under "typeNullData" and read back into sourceType.
     */
    public static  void launch( Context context, int from) {
        Intent  intent = new Intent(context, PostDetailActivity.class);
        intent.putExtra("typeNullData", from);
        context.startActivity(intent);
    }

    //跳转来源
    private int             sourceType;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private CommonTitleBar titleBar;
    private RecyclerView recyclerView;
    private FrameLayout              emptyView;
    private TextView                 returnView;
    private SubscribeAdapter         adapter;

    private MySubscribeVM viewModel;

    private int followCount;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Defaults to 104 when the extra is absent. Only 103 changes behaviour, in the return
        // button handler.
        sourceType = intent.getIntExtra("typeNullData", 104);
    }

    private void setPageErrorRetryListener() {
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            // Retry from the error placeholder repeats a full refresh with the page loading shown.
            viewModel.refresh();
        });
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MySubscribeVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.rvSubscribe);
        refreshLayout.setRefreshFooter(getRefreshFooter());
        refreshLayout.setRefreshHeader(getRefreshHeader());

        initRefreshListener();
        setRefreshEnabled(true);
        // Load-more starts off; the refresh observer enables it only when the first page has rows.
        setLoadMoreEnabled(false);
        setPageErrorRetryListener();
        emptyView = findViewById(R.id.frame_empty);
        returnView = findViewById(R.id.tv_attention_return_expert);
        titleBar = findViewById(R.id.commonTitleBar);
        List<FocusListBean.FocusBean> listdata = new ArrayList<>();
        adapter = new SubscribeAdapter(listdata);
        recyclerView.setAdapter(adapter);

        if (SkinUpdateManager.getInstance().isDarkMode()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
    }

    @Override
    protected void bindEvent() {

        // Any post on this key reloads the list from the first page, whatever the string value.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initData();
            }
        });

        returnView.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Opened with source 103, the button just closes this screen; from any other
                // source it opens the expert list.
                if (sourceType == 103) {
                    finish();
                } else {
                    MaterialExpertListActivity.launch(PostDetailActivity.this,0);
                }
            }
        });

        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusListBean.FocusBean bean = (FocusListBean.FocusBean) adapter.getData().get(position);
            if (bean == null) {
                return;
            }
            int viewId = view.getId();
            if (viewId == R.id.flow_expert_attention) {
                //增加震动
                VibratorManager.INSTANCE.vibrate();
                if (LoginManager.isLogin()) {
                    //检测是否关注
                    toggleAttention(bean, position);
                } else {
                    NavigateToDetailUtil.toLogin(PostDetailActivity.this);
                }
            } else if (viewId == R.id.iv_expert_icon) {
                // Tapping the avatar and tapping the row both open the same expert detail, with 3
                // as the last argument.
                NavigateToDetailUtil.toExpertDetail(PostDetailActivity.this, bean.userId + "", 3);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FocusListBean.FocusBean bean = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                NavigateToDetailUtil.toExpertDetail(PostDetailActivity.this, bean.userId + "", 3);
            }
        });

        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {
                // Both spinners are stopped on every result, including null, so neither stays
                // running.
                hidePageLoading();
                //刷新
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    // Clearing before setNewData drops the old rows even if result data is null.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());

                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    // An empty first page disables load-more and shows the empty view; a non-empty
                    // one enables it.
                    getRefreshLayout().setEnableLoadMore(hasData);
                    //空布局
                    if (!hasData) {
                        showEmptyView();
                    }
                } else {
                    // On failure the list is emptied and the error placeholder shown; load-more
                    // stays off until the next pull-to-refresh re-enables it.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    //异常
                    showPageError(getString(R.string.request_failed));
                }
                followCount = adapter.getData().size();
            }
        });

        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> result) {
                hidePageLoading();
                //刷新
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        // New rows are appended to the existing list; setNewData is used only when
                        // the adapter has no list yet.
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    //加载更多失败
                    if (result.getCode() == Integer.MAX_VALUE) {
                        showToastMsgShort(result.getMessage());
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
                followCount = adapter.getData().size();
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null || adapter == null) {
                        return;
                    }
                    List<FocusListBean.FocusBean> data = adapter.getData();
                    if (data == null || data.size() <= 0) {
                        return;
                    }
                    // Updates at most one row: the first with a matching user id whose state
                    // differs, then stops. Rows with userId 0 are skipped. A follow posted by this
                    // screen finds its row already updated, so no second refresh happens here.
                    for (FocusListBean.FocusBean bean : data) {
                        if (bean == null || bean.userId == 0) {
                            continue;
                        }
                        // The event carries the user id as a string; it is parsed before comparing
                        // with the numeric bean id.
                        if (bean.userId == StringParser.toInt(followState.getUserId())
                                && followState.isFollow() != bean.isAttention) {
                            bean.isAttention = followState.isFollow();
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 关注
     */
    private void toggleAttention(FocusListBean.FocusBean bean, int position) {
        // The current state is passed through as followed: an attended row (true) is sent as an
        // unfollow, an unattended one (false) as a follow.
        if (bean.isAttention) {
            updateAttention(true, bean, position);
        } else {
            updateAttention(false, bean, position);
        }
    }

    /**
     * 关注或取消关注
     */
    private void updateAttention(boolean followed, FocusListBean.FocusBean bean, int position) {
        showDialogLoading();
        viewModel.attentionAction(bean.userId, followed, new ApiCallback() {
            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show(TextUtils.isEmpty(msg) ? getString(R.string.request_failed) : msg);
            }

            @Override
            public void onSuccess(Object usr) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> data = adapter.getData();
                // If the list emptied or shrank below position while the request ran, for example
                // after a refresh, nothing is changed or posted.
                if (data.isEmpty() || position >= data.size()) {
                    return;
                }
                bean.isAttention = !followed;
                adapter.notifyItemChanged(position);
                if (followed) {
                    ToastUtils.show(getString(R.string.unfollow_success));
                    followCount--;
                } else {
                    followCount++;
                    ToastUtils.show(getString(R.string.follow_success));
                }
                //关注状态变更通知
                FollowState.postFollowChangeEvent(!followed, bean.userId + "");
            }
        });
    }

    @Override
    protected void initData() {
        // Each call shows the full-page loading state; the refreshData observer hides it.
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Load-more is turned back on for each pull-to-refresh; the refresh observer turns it off
        // again if the page is empty.
        refreshLayout.setEnableLoadMore(true);
        viewModel.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    @Override
    public void hidePageLoading() {
        // Hiding the loading state also hides the empty view, so a later load that returns rows
        // does not leave it on screen.
        super.hidePageLoading();
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示空布局
     */
    private void showEmptyView() {
        // The empty view is made visible only after hidePageLoading, which would otherwise hide it
        // again.
        hidePageLoading();
        emptyView.setVisibility(View.VISIBLE);
    }
}
