package com.lanvitor.android.common.thirdparty.paysdk;

import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Receives the result of a WeChat payment from the pay entry screen.
 */
public class WechatPay {
    private static final String TAG = "WechatPay";

    public static void onPayResult(String extData, BaseResp resp) {
        Log.i(TAG, "pay result " + resp.errCode + " " + resp.errStr + " extData=" + extData);
    }
}
