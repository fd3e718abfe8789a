/*
 * Loads the user's withdrawal accounts of one bind type and unbinds an account. Each request's
 * result goes to its own LiveDataWrap, and the Rx handle the request returns is passed to
 * onScopeStart.
 */
package com.lanvitor.android.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.user.data.WdAccount;
import com.lanvitor.android.user.data.WdAccountReqBody;
import com.lanvitor.android.user.service.UserHttpApi;

import java.util.List;

/**
 * The user's withdrawal accounts of one kind (1 Alipay, 2 bank card), and unbinding one.
 */
public class AliPayAccountListVM extends BaseViewModel {
    private final UserHttpApi userHttpApi = new UserHttpApi();
    public final LiveDataWrap<List<WdAccount>> accountListResult = new LiveDataWrap<>();
    public final LiveDataWrap<String> unbindResult = new LiveDataWrap<>();

    public AliPayAccountListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * bindType uses the codes WebViewActivity sends: 1 for Alipay, 2 for a bank card.
     */
    public void loadAccounts(int bindType) {
        onScopeStart(userHttpApi.getWdAccounts(bindType, postTo(accountListResult)));
    }

    public void unbindAccount(WdAccountReqBody reqBody) {
        // Unbinding goes through updateWithdrawAccount, not a dedicated call. The caller's body
        // therefore decides what the server changes.
        onScopeStart(userHttpApi.updateWithdrawAccount(reqBody, postTo(unbindResult)));
    }
}
