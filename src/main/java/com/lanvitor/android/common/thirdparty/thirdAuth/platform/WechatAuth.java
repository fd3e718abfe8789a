/*
 * Runs WeChat login through the WeChat open SDK. The constructor creates and registers an IWXAPI
 * with the app id from ShareManager. login sends an authorization request. handleIntent decodes an
 * Intent carrying the SDK's response and reports success, cancel or error to the listener. Every
 * failure path uses error code 100.
 */
package com.lanvitor.android.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lanvitor.android.baselib.utils.DefaultV;
import com.lanvitor.android.common.sharesdk.ShareManager;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthInfo;
import com.lanvitor.android.common.thirdparty.thirdAuth.AuthListener;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatAuth implements IAuth {
    private IWXAPI api;
    private AuthListener listener;

    public WechatAuth(Activity activity, AuthListener listener) {
        this.listener = listener;
        api = WXAPIFactory.createWXAPI(activity, ShareManager.instance.getWechatAppId(), false);
        api.registerApp(ShareManager.instance.getWechatAppId());
    }

    @Override
    public void login() {
        if (api != null) {
            // If the WeChat app is not installed, no request is sent and the listener gets error
            // 100 with a not-installed message instead.
            if (!api.isWXAppInstalled()) {
                if (listener != null) {
                    listener.onError(getPlatform(), 100, "微信未安装");
                }
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for user-info authorization. The state value comes
            // back in the response's state field, which handleIntent logs.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            api.sendReq(req);
        }else {
            if (listener != null) {
                listener.onError(getPlatform(), 100, "授权失败");
            }
        }
    }

    @Override
    public int getPlatform() {
        return 7;
    }

    @Override
    public void handleIntent(Intent intent) {
        // With no listener there is nobody to report to, so the intent is not parsed at all.
        if (listener == null) {
            return;
        }
        if (intent == null) {
            listener.onError(getPlatform(), 100, "授权失败");
            return;
        }
        // The SDK parses the intent and dispatches it to onReq for requests coming from WeChat, or
        // to onResp for the response to this app's own request.
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                if (baseReq != null && baseReq instanceof SendAuth.Req) {
                    Logan.log("0xAuth/wechat", "type=" + baseReq.getType());
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Only a SendAuth.Resp can carry a login code, so a null response or any other
                // response type is reported as error 100.
                if (baseResp == null || !(baseResp instanceof SendAuth.Resp)) {
                    listener.onError(getPlatform(), 100, "授权失败");
                    return;
                }
                int type = baseResp.getType();
                int errCode = baseResp.errCode;
                String message = DefaultV.orEmpty(baseResp.errStr);
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String state = DefaultV.orEmpty(resp.state);
                String code = DefaultV.orEmpty(resp.code);
                Logan.log("0xAuth/wechat", "type=" + type + "errcode=" + errCode + "/msg=" + message + "/state=" + state + "/code=" + code);
                // Success needs both getType() == 1 and ERR_OK. A cancel is matched on errCode
                // alone. Every other combination, including ERR_OK with another type, becomes
                // error 100.
                if (baseResp.getType() == 1 && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    String accessCode = resp.code;
                    if (TextUtils.isEmpty(accessCode)) {
                        listener.onError(getPlatform(), 100, "授权失败");
                        return;
                    }
                    AuthInfo authInfo = new AuthInfo();
                    authInfo.setPlatform(getPlatform());
                    // The same one-time code is stored as both code and authCode, so readers of
                    // either getter get it.
                    authInfo.setCode(accessCode);
                    authInfo.setAuthCode(accessCode);
                    listener.onSuccess(getPlatform(), authInfo);
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    listener.onCancel(getPlatform());
                } else {
                    listener.onError(getPlatform(), 100, "授权失败");
                }
            }
        });
    }
}
