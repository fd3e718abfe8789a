/*
 * Drives recharge, exchange and the balance. The price must be set before pay. A successful pay or
 * exchange triggers loadAmount, which refreshes amountResult, so observers of the balance update
 * after either action. Each Rx handle is passed to onScopeStart.
 */
package com.lanvitor.android.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.base.BaseViewModel;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.livedata.LiveDataWrap;
import com.lanvitor.android.user.data.Amount;
import com.lanvitor.android.user.data.RechargeEntity;
import com.lanvitor.android.user.service.UserHttpApi;
import com.lanvitor.android1.IStringProcessorImpl;

import capture.utils.SchedulersUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * The wallet: recharging the price picked on the pay page, exchanging, and the balance, reloaded
 * after either succeeds.
 */
public class WalletVM extends BaseViewModel {
    /**
     * This is computed once at class load and appended to the base URL in exchange.
     */
    private static final String exchangePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private final UserHttpApi userHttpApi = new UserHttpApi();
    /**
     * It stays 0 until setPrice is called, so calling pay first sends 0.
     */
    private int price;
    public final LiveDataWrap<Amount> amountResult = new LiveDataWrap<>();
    public final LiveDataWrap<String> exchangeResult = new LiveDataWrap<>();

    public WalletVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The recharge price in yuan, picked on the pay page.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public void pay() {
        // On success the RechargeEntity is not posted anywhere. The only visible result is the
        // balance reload.
        onScopeStart(userHttpApi.submitRecharge("", price, "", "", new ApiCallback<RechargeEntity>() {
            @Override
            public void onSuccess(RechargeEntity data) {
                loadAmount();
            }

            @Override
            public void onFailed(int code, String msg) {
                // A recharge failure is posted on amountResult, so the balance observer also sees
                // pay errors.
                amountResult.postFailure(code, msg);
            }
        }));
    }

    public void exchange(int value) {
        BaseHttpApi api = new BaseHttpApi();
        // Posts a JSON body containing value, runs the request on an io scheduler and delivers on
        // the main thread.
        onScopeStart(api.getApi(RxHttp.postJson(api.getBaseUrl() + exchangePath))
                .add(IStringProcessorImpl.process("", ""), value)
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The exchange result is posted before the balance reload begins, so observers
                    // see the exchange outcome first.
                    exchangeResult.postSuccess(result);
                    loadAmount();
                }, (OnError) errorInfo -> exchangeResult.postFailure(errorInfo.getErrorCode(), errorInfo.getErrorMsg())));
    }

    private void loadAmount() {
        onScopeStart(userHttpApi.getAmount(postTo(amountResult)));
    }
}
