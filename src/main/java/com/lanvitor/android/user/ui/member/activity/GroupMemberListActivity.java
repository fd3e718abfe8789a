/*
 * Screen listing the member's completed tasks. The list loads when the screen starts and again on
 * pull-to-refresh, and load-more is turned off. Each load shows the loading page and asks MemberVM
 * for the history. The single doneTaskLiveData observer then ends the loading and the refresh, and
 * either fills the adapter or shows the empty page. The title bar's left button closes the screen.
 */
package com.lanvitor.android.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.lanvitor.android.user.databinding.ActivityDoneTaskHistoryBinding;
import com.lanvitor.android.user.ui.member.adapter.DoneTaskHistoryAdapter;
import com.lanvitor.android.user.ui.member.bean.MemberDoneTaskBean;
import com.lanvitor.android.user.ui.member.vm.MemberVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route
public class GroupMemberListActivity extends BaseRefreshActivity{

    private ActivityDoneTaskHistoryBinding binding;
    private MemberVM memberVM;
    private DoneTaskHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityDoneTaskHistoryBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initImmersionBar() {
        boolean isDarkMode = SkinUpdateManager.getInstance().isDarkMode();

        if (isDarkMode) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.lanvitor.android.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.lanvitor.android.user.R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();

        }
    }

    @Override
    protected void initData() {
        // The observer hides this loading page whenever a result arrives.
        showPageLoading();
        memberVM.loadDoneTaskHistory();
    }

    @Override
    protected void refreshData() {
        // Runs the base refresh handling first, then reloads the same way initData does.
        super.refreshData();
        showPageLoading();
        memberVM.loadDoneTaskHistory();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        // Gives the base class the layout whose refresh finishRefresh ends.
        return binding.refreshLayout;
    }

    @Override
    protected void initVM() {
        memberVM = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        binding.rvTaskHistory.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data until the first result arrives.
        adapter = new DoneTaskHistoryAdapter(null, this);
        binding.rvTaskHistory.setAdapter(adapter);
        // The whole history comes from one request, so there is no next page to load.
        setLoadMoreEnabled(false);
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, action, extra) -> handleAction(view, action, extra));

        // Each emission replaces the whole list; rows are not appended.
        memberVM.doneTaskLiveData.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> listLiveDataResult) {
               // Cleared before branching, so loading and the refresh end on data, empty and error alike.
               hidePageLoading();
               finishRefresh();
                try {
                    List<MemberDoneTaskBean> taskList = listLiveDataResult.getData();
                    // An empty or null list clears the rows of an earlier load and shows the empty page.
                    if (taskList != null && taskList.size() > 0) {
                        adapter.setNewData(taskList);
                    }else{
                        adapter.setNewData(null);
                        showPageEmpty();
                    }
                } catch (Exception e) {
                    // Any exception, including a null result, shows the empty page. Here the
                    // adapter is not cleared, so earlier rows stay under the placeholder.
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleAction(View view, int action, String extra) {
        // Only the left button closes the screen; other actions are ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }
}
