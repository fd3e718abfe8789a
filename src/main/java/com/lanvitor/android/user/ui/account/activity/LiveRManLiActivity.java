/*
 * Shows a server list of messages of one type for one uid. start packs title, type and uid into
 * the intent, and initView reads them back, titles the bar and picks an adapter by type. Both
 * adapters wrap the same mesList. initData and the refresh listener both call loadMesList, whose
 * callback clears mesList, refills it from the JSON reply and redraws the adapter. The error
 * placeholder's retry goes back through initData, so the loading view shows again before the
 * reload.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.JsonUtils;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.MesTypeListBeen;
import com.lanvitor.android.user.service.UserHttpApi;
import com.lanvitor.android.user.ui.account.adapter.DianZaiAdapter;
import com.lanvitor.android.user.ui.account.adapter.SystemMesListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list fetched by getMessagesByType for the type and uid passed to start. The type also
 * picks the adapter in initView.
 */
public class LiveRManLiActivity extends BaseRefreshActivity {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Passed by reference to whichever adapter initView creates, so loadMesList edits this list in
     * place instead of handing the adapter a new one.
     */
    private List<MesTypeListBeen> mesList = new ArrayList<>();
    BaseQuickAdapter adapter;

    private UserHttpApi userApi = new UserHttpApi();

    private int type;
    private long uid;

    /**
     * The title is only shown in the bar; type and uid are sent unchanged to getMessagesByType.
     */
    public static void start(Context context, String title, int type,long uid) {
        Intent intent = new Intent(context, LiveRManLiActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

    }

    boolean firstLoad=true;
    protected void loadMesList() {
        // Both callbacks return early once the activity is finishing, so a late reply never
        // touches the views of a closing screen.
        userApi.getMessagesByType(type, uid, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String message) {
                if (isFinishing()) {
                    return;
                }
                placeholderView.hideLoading();
                refreshLayout.finishRefresh();
                // finishRefresh runs on failure too, so a failed pull still closes its header;
                // mesList is not cleared here, so the old rows stay behind the error view.
                placeholderView.showError(message);
            }

            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                placeholderView.hideLoading();
                refreshLayout.finishRefresh();
                mesList.clear();
                // The length check sends a reply of two characters or fewer, such as [], to the
                // empty placeholder without parsing it.
                if (!TextUtils.isEmpty(result) && result.length()>2) {
                    try {
                        mesList.addAll(JsonUtils.INSTANCE.getGson().fromJson(result, new TypeToken<List<MesTypeListBeen>>() {
                        }.getType()));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }else{

                    placeholderView.showEmpty(AppUtils.getString(R.string.wg));
                }
                // Runs on both branches so the cleared list is always redrawn; a type with no
                // adapter has nothing to redraw.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void bindEvent() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads without the loading placeholder; the pull header is the progress cue,
                // and both callbacks finish it.
                loadMesList();
            }
        });
        // This later call overrides the true set above, so only pull-to-refresh stays enabled.
        refreshLayout.setEnableLoadMore(false);
        // adapter is null for any type that the switch in initView doesn't list.
        if (adapter!=null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {

                }
            });
        }
        placeholderView.setEmptyImage(R.drawable.fn8);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fl9;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();

        loadMesList();
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setRefreshFooter(getRefreshFooter());
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        Intent it=getIntent();
        String title= it.getStringExtra("title");
        commonTitleBar.getCenterTextView().setText(title);
         // Missing extras fall back to type 1, which picks SystemMesListAdapter, and uid -1.
         type=getIntent().getIntExtra("type",1);
         uid=getIntent().getLongExtra("uid",-1);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {

            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // the message type decides which adapter shows the list
        switch (type) {
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:

                adapter = new SystemMesListAdapter(mesList);
                break;
            case 2:
            case 6:
                adapter = new DianZaiAdapter(this,mesList);
                break;

        }

        // For types outside both case groups, for example 4 or 7, adapter stays null and the
        // RecyclerView is given no adapter, so no rows are drawn.
        recyclerView.setAdapter(adapter);

    }
}
