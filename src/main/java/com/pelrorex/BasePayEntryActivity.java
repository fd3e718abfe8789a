/*
 * Receives WeChat Open SDK payment callbacks, records the pay extData, and hands pay responses to
 * WechatPay.onPayResult before closing. Both onCreate and onNewIntent pass the current intent to
 * wxApi.handleIntent, which calls back onReq or onResp on this activity. The payExtData field is
 * shared between those two callbacks.
 */
package com.pelrorex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanvitor.android.common.sharesdk.ShareManager;
import com.lanvitor.android.common.thirdparty.paysdk.WechatPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BasePayEntryActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI wxApi;
    protected String appId = ShareManager.instance.getWechatAppId();
    protected String payExtData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, ShareManager.instance.getWechatAppId());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the launch
        // intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        try {
            if (baseReq.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (baseReq instanceof PayReq) {
                    PayReq payReq = (PayReq) baseReq;
                    payExtData = payReq.extData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        try {
            if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                if (baseResp instanceof PayResp) {
                    PayResp payResp = (PayResp) baseResp;
                    // A response's extData replaces any value saved in onReq. If the response is
                    // not a PayResp, the earlier value is the one forwarded.
                    payExtData = payResp.extData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This check sits outside the try, so a pay-type response still reaches WechatPay and
        // still finishes the activity even if reading extData threw. Other response types leave
        // the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPay.onPayResult(payExtData, baseResp);
            finish();
        }
    }
}
