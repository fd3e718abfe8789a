/*
 * Lists the user's WdAccount entries of one bind type and lets the user bind a new one, open one
 * or unbind one. The bindType extra chooses the title, the button text and the bind page, and it
 * is passed to every loadAccounts call. Loading and unbinding go through AliPayAccountListVM.
 * bindEvent observes its accountListResult and unbindResult LiveData and turns them into page
 * states, toasts and row removal. Two LiveEventBus keys reload the list whenever a bind succeeds
 * elsewhere.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.dialog.CommonDialog;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.adapter.WdAccountListAdapter;
import com.lanvitor.android.user.data.WdAccount;
import com.lanvitor.android.user.data.WdAccountReqBody;
import com.lanvitor.android.user.ui.account.activity.vm.AliPayAccountListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;

import java.util.List;

/**
 * 提现账户列表页面
 */

public class LiveReplayActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private Button bindButton;
    private PlaceholderView placeholderView;
    private WdAccountListAdapter adapter;

    private AliPayAccountListVM viewModel;

    /**
     * Defaults to 1 when the intent lacks the extra. Value 1 selects the first set of strings and
     * WebViewActivity as the bind page; any other value selects the second set and
     * CreateMomentActivity.
     */
    private int bindType = 1;
    /**
     * Holds the row chosen for unbinding. It is set on the unbind click before the dialog opens
     * and read by the unbindResult observer to remove that row; it is -1 until the first such
     * click.
     */
    private int clickedPosition = -1;

    private void openBindPage(){
        if(1 == bindType){
            WebViewActivity.start(getContext());
        }else{
            CreateMomentActivity.start(this, false);
        }
    }

    private void onTitleBarClick(View view ,int action  , String extra){
        if(action == CommonTitleBar.ACTION_LEFT_BUTTON){
            finish();
        }
    }

    private void showUnbindDialog(WdAccount wdAccount){
        // The dialog gets an empty title and the R.string.nf message; its confirm text is set only
        // after show().
        final CommonDialog commonDialog = new CommonDialog(this , "" , AppUtils.getString(R.string.nf));
        commonDialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if(commonDialog != null) commonDialog.dismiss();
            }

            @Override
            public void sure() {
                if(commonDialog != null) commonDialog.dismiss();

                // Only confirm sends the request; cancel just dismisses the dialog, leaving
                // clickedPosition set but unused.
                unbindAccount(wdAccount);
            }
        });
        commonDialog.show();
        commonDialog.setSureText(AppUtils.getString(R.string.t8));
    }

    public static void start(Context context , int bindType){
        Intent intent = new Intent(context ,LiveReplayActivity.class);
        intent.putExtra("bindType" , bindType);
        context.startActivity(intent);
    }

    /**
     * Copies the row's fields into a request body with an empty code and shows the dialog loader,
     * which the unbindResult observer hides. The outcome arrives through unbindResult, not as a
     * return value.
     */
    private void unbindAccount(WdAccount wdAccount){
        WdAccountReqBody reqBody = new WdAccountReqBody();
        reqBody.setAccount(wdAccount.getAccount());
        reqBody.setBankName(wdAccount.getBankName());
        reqBody.setBankType(wdAccount.getBankType());
        reqBody.setCode("");
        reqBody.setId(wdAccount.getId());
        reqBody.setIdCard(wdAccount.getIdCard());
        reqBody.setName(wdAccount.getName());

        showDialogLoading();
        viewModel.unbindAccount(reqBody);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        titleBar.setListener(this::onTitleBarClick);

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openBindPage();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int id = view.getId();
                    // Reads through the activity's adapter field rather than the callback
                    // parameter; a null item ends the click with no action.
                    WdAccount wdAccount = LiveReplayActivity.this.adapter.getItem(position);
                    if (wdAccount == null) return;

                    if (id == R.id.tv_un_band) {
                        clickedPosition = position;
                        showUnbindDialog(wdAccount);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String account = LiveReplayActivity.this.adapter.getData().get(position).getAccount();
                // Passes the bind type and the tapped row's account to FootBMatchActivity.
                FootBMatchActivity.start(LiveReplayActivity.this , bindType ,account);
            }
        });

        viewModel.accountListResult.observe(this, new Observer<LiveDataResult<List<WdAccount>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdAccount>> result) {
                // The page loader is hidden for every emission, including a null result, which
                // otherwise changes nothing. Success with null or empty data shows the empty page,
                // success with rows replaces the adapter data, and failure shows the error page,
                // whose retry runs initData.
                hidePageLoading();

                if(result != null){
                    if(result.isSuccess()){
                        List<WdAccount> data = result.getData();
                        if(data == null || data.isEmpty()){
                            showPageEmpty("");
                        }else{
                            LiveReplayActivity.this.adapter.setNewData(data);
                        }
                    }else{
                        showPageError("");
                    }
                }
            }
        });


        viewModel.unbindResult.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
               hideDialogLoading();

                if(result != null){
                    if(result.isSuccess()){
                        ToastUtils.show(AppUtils.getString(R.string.nj));

                        // Removes the row at the position saved by the child click.
                        LiveReplayActivity.this.adapter.remove(clickedPosition);

                    }else{
                        ToastUtils.show(result.getMessage());
                    }
                }
            }
        });

        // Either bind-success event reloads with the current bindType without showing the page
        // loader.
        LiveEventBus.get("KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS",Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                viewModel.loadAccounts(bindType);
            }
        });

        LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS",Intent.class).observe(this, new Observer<Intent>() {
            @Override
            public void onChanged(Intent intent) {
                viewModel.loadAccounts(bindType);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.flw;
    }

    /**
     * Hands the base class the placeholder that initView found.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();

        viewModel.loadAccounts(bindType);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AliPayAccountListVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.common_title_bar);
        placeholderView = findView(R.id.placeholder);
        bindButton = findView(R.id.btn_bind);
        RecyclerView recyclerView = findView(R.id.recyclerView);
        adapter = new WdAccountListAdapter();
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        if(intent != null){
            bindType = intent.getIntExtra("bindType" , 1);
        }

        titleBar.setCenterTitle(AppUtils.getString(1 == bindType ? R.string.to : R.string.nb));
        bindButton.setText(AppUtils.getString(1 == bindType ? R.string.n3 : R.string.n6));
    }

    @Override
    protected void processClick(View view) {

    }
}
