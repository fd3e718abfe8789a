/*
 * Binds a withdrawal account from a form of name, account and optional bank. isBank decides the
 * title, whether the bank field shows, the bankType sent and which event key is posted.
 * CreateMomentActivity reuses this whole flow by overriding isBank to return true. A submit is
 * validated, sent through UserHttpApi.submitWithdrawAccount while a loading dialog shows, then
 * either posts the success event and finishes or shows the server message.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;
import com.lanvitor.android.user.data.WdAccountReqBody;
import com.lanvitor.android.user.service.UserHttpApi;
import com.player.util.ToastUtils;

/**
 * Binds an Alipay withdrawal account: the holder's name and the account. Once the server takes it,
 * "KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS" is posted and the screen closes.
 */
public class WebViewActivity extends SystemBarActivity {
    private final UserHttpApi userHttpApi = new UserHttpApi();
    private CommonTitleBar titleBar;
    private EditText nameInput, accountInput, bankInput;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WebViewActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    /**
     * This is the single switch between the two account kinds. Every branch below reads it, so a
     * subclass changes the title, the fields, the request and the event together.
     */
    protected boolean isBank() {
        return false;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        nameInput = findView(R.id.et_bind_name);
        accountInput = findView(R.id.et_bind_account);
        bankInput = findView(R.id.et_bind_bank);
        // The bank field is GONE rather than INVISIBLE for the non-bank kind, so it takes no space
        // in the form.
        titleBar.setCenterTitle(getString(isBank() ? R.string.n6 : R.string.n3));
        bankInput.setVisibility(isBank() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        // processClick receives this button's taps through the activity's own click listener.
        findView(R.id.btn_bind_submit).setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        // The bank field is required only when isBank is true. For example, a bank bind with name
        // and card filled but no bank stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(nameInput.getText()) || TextUtils.isEmpty(accountInput.getText())
                || (isBank() && TextUtils.isEmpty(bankInput.getText()))) {
            ToastUtils.show(getString(R.string.bind_account_incomplete));
            return;
        }
        WdAccountReqBody body = new WdAccountReqBody();
        body.setName(nameInput.getText().toString().trim());
        body.setAccount(accountInput.getText().toString().trim());
        // This is read even when the field is hidden, so the request carries whatever text that
        // field holds.
        body.setBankName(bankInput.getText().toString().trim());
        // "2" marks a bank card and "1" Alipay, matching the bindType values AliPayAccountListVM
        // sends when it loads accounts.
        body.setBankType(isBank() ? "2" : "1");
        body.setCode("");
        showDialogLoading();
        userHttpApi.submitWithdrawAccount(body, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                // The event carries the Intent that started this screen. The key differs by kind,
                // so listeners for Alipay and for bank accounts refresh independently.
                LiveEventBus.get(isBank() ? "KEY_WD_ACCOUNT_BANK_BIND_SUCCESS" : "KEY_WD_ACCOUNT_ALI_PAY_BIND_SUCCESS", Intent.class).post(getIntent());
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                // The dialog closes on failure as well, and the screen stays open so the user can
                // retry.
                hideDialogLoading();
                ToastUtils.show(msg);
            }
        });
    }
}
