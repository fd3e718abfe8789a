/*
 * Shows a paged list of remittance records under two amount headers. start opens the page for a
 * result with the totalCommiss and alreadyMoney extras, which initData shows divided by 100 before
 * asking for page 1. Pull-to-refresh resets to page 1 through reloadRecords, and load-more goes
 * through loadNextPage; both end in loadRecords. Its flag decides whether rows are appended or
 * replaced, and whether the invite info is fetched again to update alreadyMoneyText. pageNo is
 * shared by these paths, and the callbacks read it when the reply arrives, not when the request is
 * sent.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.baselib.widget.placeholder.HomePlaceholderView;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseRefreshActivity;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.InviteBean;
import com.lanvitor.android.user.data.RemittanceRecord;
import com.lanvitor.android.user.service.UserHttpApi;
import com.lanvitor.android.user.ui.account.adapter.WdRecordAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */

public class LiveStartActivity extends BaseRefreshActivity {

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        loadNextPage();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageNo=1;
        reloadRecords();
    }

    private HomePlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView alreadyMoneyText;
    private TextView totalCommissText;
    private CommonTitleBar titleBar;

    private UserHttpApi userApi=new UserHttpApi();
    private WdRecordAdapter adapter;

    /**
     * Pages count from 1. onRefresh resets it and loadNextPage raises it before each request; a
     * failed next page lowers it again.
     */
    private int pageNo=1;
    private int pageSize=10;

    private void reloadRecords(){
        isLoadingMore=false;
        loadRecords(false);
    }

    public static void start(Activity context , int totalCommiss,int alreadyMoney){
        Intent intent = new Intent();
        intent.setClass(context, LiveStartActivity.class);
        intent.putExtra("totalCommiss", totalCommiss);
        intent.putExtra("alreadyMoney", alreadyMoney);
        context.startActivityForResult(intent,1100);
    }

    @Override
    public HomePlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * With isLoadMore true, the reply is appended to the current rows. With false, the rows are
     * cleared first and the withdrawn total is refreshed from getInviteInfo.
     */
    public void loadRecords(final boolean isLoadMore){
        userApi.getRemittanceRecords(pageNo, pageSize, new LifecycleCallback<RemittanceRecord>(this) {
            @Override
            public void onSuccess(RemittanceRecord data) {
                // A null reply stops both animations and returns, so the page loader and the rows
                // stay as they were.
                if(data==null){
                    getRefreshLayout().finishRefresh();
                    getRefreshLayout().finishLoadMore();
                    return;
                }

                hidePageLoading();
                getRefreshLayout().finishRefresh();

                List<RemittanceRecord.RecordsBean> records= data.getRecords();
                // This reads the field at reply time, so a refresh and a load-more in flight
                // together both see whichever page number was set last.
                if(pageNo==1){
                    // An empty first page clears the rows and shows the empty placeholder.
                    if(records==null || records.size()==0){
                        adapter.setNewData(null);
                        showPageEmpty("没有数据");
                        return;
                    }
                    getRefreshLayout().setEnableLoadMore(true);
                }else{
                    getRefreshLayout().setEnableLoadMore(true);
                }

                // getPages is a string. With pages "3", the reply for page 3 ends load-more
                // normally, and only the next request, for page 4, marks no more data. A
                // non-numeric value throws NumberFormatException from this callback.
                if (pageNo > Integer.parseInt(data.getPages())) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                }else {
                    getRefreshLayout().finishLoadMore();
                }

                if(!isLoadMore){
                    // Clears the backing list before this reply's rows are added below, so a
                    // refresh replaces the rows rather than appending to them.
                    adapter.getData().clear();

                    userApi.getInviteInfo(new LifecycleCallback<InviteBean>(LiveStartActivity.this) {
                        @Override
                        public void onSuccess(InviteBean inviteBean) {
                            if(inviteBean != null){
                                try{
                                    // Integer division drops the remainder, so 12345 shows as 123.
                                    // The undivided value is posted on KEY_WD_ALREADYMONEY for any
                                    // observer of that key, and any exception here is ignored.
                                    alreadyMoneyText.setText(""+inviteBean.getAlreadyMoney()/100);
                                    LiveEventBus.get("KEY_WD_ALREADYMONEY",Integer.class).post(inviteBean.getAlreadyMoney());
                                }catch (Exception e){}
                            }
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });

                }

                // records can only be null here on a page after the first, because an empty page 1
                // already returned above; in that case nothing is added.
                if(records != null){
                    adapter.addData(records);
                    hasRecords = true;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                getRefreshLayout().finishRefresh();
                getRefreshLayout().finishLoadMore();
                // A failed next page is asked for again by the next load-more.
                if (isLoadMore) {
                    pageNo--;
                }

            }
        });
    }



    public void loadNextPage(){
        pageNo++;
        isLoadingMore=true;
        loadRecords(true);
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Finishes on the left button or on action value 1.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == 1) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fl5;
    }

    private boolean hasRecords;
    boolean isLoadingMore;//是否显示加载下一页

    @Override
    protected void initData() {
        int totalCommiss=getIntent().getIntExtra("totalCommiss",0);
        int alreadyMoney=getIntent().getIntExtra("alreadyMoney",0);

        totalCommissText.setText(""+totalCommiss/100);
        alreadyMoneyText.setText(""+alreadyMoney/100);

        // Starts at pageNo 1 but passes true, so the first load appends to the empty adapter and
        // skips getInviteInfo. The headers keep the intent values until a refresh.
        loadRecords(true);
    }

    @Override
    protected void initView() {
        titleBar=findViewById(R.id.commonTitleBar);
        // Tints the back icon dark with #1e1e1e.
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        totalCommissText=findViewById(R.id.totalCommiss);
        alreadyMoneyText=findViewById(R.id.alreadyMoney);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recycler);
        adapter = new WdRecordAdapter(new ArrayList<RemittanceRecord.RecordsBean>());
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getRefreshLayout().setEnableLoadMore(true);
        titleBar.setCenterTitle(StringChartEncrypt.WITHDRAW_TEXT+"记录");
        ((TextView)findViewById(R.id.tv_tx)).setText("已"+ StringChartEncrypt.WITHDRAW_TEXT);
    }

    @Override
    public void initVM() {

    }

}
