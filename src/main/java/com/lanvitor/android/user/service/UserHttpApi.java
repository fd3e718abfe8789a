package com.lanvitor.android.user.service;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import capture.utils.SchedulersUtils;

import com.google.gson.Gson;
import com.lanvitor.android.base.user.bean.AttentionResult;
import com.lanvitor.android.baselib.data.ConfigData;
import com.lanvitor.android.baselib.data.UserAnchor;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.data.UserWealth;
import com.lanvitor.android.baselib.data.live.CommonBannerInfo;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.DebugUtils;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.OnError;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.gjty1.data.LoginParams;
import com.lanvitor.android.gjty1.data.PersonalInfo;
import com.lanvitor.android.user.data.Amount;
import com.lanvitor.android.user.data.AttentionResponseData;
import com.lanvitor.android.user.data.CatalogListBean;
import com.lanvitor.android.user.data.FileDataBean;
import com.lanvitor.android.user.data.InviteBean;
import com.lanvitor.android.user.data.LiveDetailEntityV2;
import com.lanvitor.android.user.data.MessageInfo;
import com.lanvitor.android.user.data.OrderCloseEntity;
import com.lanvitor.android.user.data.OrderEntity;
import com.lanvitor.android.user.data.PurseData;
import com.lanvitor.android.user.data.RechargeEntity;
import com.lanvitor.android.user.data.RemittanceRecord;
import com.lanvitor.android.user.data.SendReportBean;
import com.lanvitor.android.user.data.ThirdLoginData;
import com.lanvitor.android.user.data.UserMessagerBean;
import com.lanvitor.android.user.data.UserNameAlterData;
import com.lanvitor.android.user.data.UserTk;
import com.lanvitor.android.user.data.VisitorRecord;
import com.lanvitor.android.user.data.WalTabList;
import com.lanvitor.android.user.data.WallRechargeData;
import com.lanvitor.android.user.data.WallSpendData;
import com.lanvitor.android.user.data.WdAccount;
import com.lanvitor.android.user.data.WdAccountReqBody;
import com.lanvitor.android.user.data.WdData;
import com.lanvitor.android.user.data.WdInfoBean;
import com.lanvitor.android.user.data.WdListBean;
import com.lanvitor.android1.IStringProcessorImpl;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.RxHttp;

public class UserHttpApi extends BaseHttpApi {
    private static final String userAnchorPath = IStringProcessorImpl.process("", "");
    private static final String messageListPath = IStringProcessorImpl.process("", "");
    private static final String stringListPath = IStringProcessorImpl.process("", "");
    private static final String liveRoomPath = IStringProcessorImpl.process("", "");
    private static final String liveDetailPath = IStringProcessorImpl.process("", "");
    private static final String attentionPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String bannerListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String loginPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String resetPasswordPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userSelfPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textUpperC1;
    private static final String userBasicInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textUpperC1;
    private static final String authCodePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String changePasswordPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String registerPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String registerByPhonePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String bindPhonePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userTkPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textUpperC1;
    private static final String registerAccountPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userSettingsPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String wealthPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String fillQueryUserPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String fillQueryPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userNamePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String catalogPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String sendReportPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String liveHomePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String liveUserPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String liveStatusPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String liveAnchorPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userExtraPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String invitePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String visitorRecordPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String sendCodePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String remittanceRecordPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String amountPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String rechargePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String walTabListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userStatusPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textUpperD1 + IStringProcessorImpl.process("", "");
    private static final String orderPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String orderCloseDetailPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String orderCloseInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String wallSpendPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String wallRechargePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String longUidPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String reportLogPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String configPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String verifyPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String thirdLoginInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String thirdPartyLoginPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String messageTypesPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String logUploadPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    public static final String reportPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String attentionFormatPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String stringFormatPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String pursePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String sendCodeByAccountPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String reportInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String wdDetailPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String wdAccountsPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String updateWithdrawPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String submitWithdrawPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String stringListPathB = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String personalInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String personalInfoByPathPrefix = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String messageListMorePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String messageListLatestPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String integerPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String stringResultPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String messageInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String stringNoParamPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String booleanPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String withdrawInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerN1 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerO1;
    private static final String bindAccountPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerN1;
    private static final String wdListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerP1;

    public Disposable getRemittanceRecords(int pageNo, int pageSize, final LifecycleCallback<RemittanceRecord> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.w(getBaseUrl() + remittanceRecordPath))
                .a(IStringProcessorImpl.process("", ""), userId)
                .a(IStringProcessorImpl.process("", ""), pageNo)
                .a(IStringProcessorImpl.process("", ""), pageSize)
                .q(RemittanceRecord.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserInfo(final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + userBasicInfoPath))
                .q(UserInfo.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getSelfUserInfo(final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + userSelfPath))
                .q(UserInfo.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserMessages(int pageNo, final LifecycleCallback<UserMessagerBean> callback) {
        return getApi(RxHttp.u(messageListPath))
                .a(IStringProcessorImpl.process("", ""), pageNo)
                .a(IStringProcessorImpl.process("", ""), 15)
                .q(UserMessagerBean.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getIntegerResult(final ApiCallback<Integer> callback) {
        return getApi(RxHttp.u(getBaseUrl() + integerPath))
                .q(Integer.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable sendVerifyCode(String account, String prefix, int codeType, final LifecycleCallback<String> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.w(getBaseUrl() + sendCodePath))
                .a(IStringProcessorImpl.process("", ""), userId)
                .a(IStringProcessorImpl.process("", ""), account)
                .a(IStringProcessorImpl.process("", ""), prefix)
                .a(IStringProcessorImpl.process("", ""), codeType)
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBannerList(Map<String, String> map, final ApiCallback<List<CommonBannerInfo>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + bannerListPath))
                .c(map).r(CommonBannerInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getOrderCloseDetail(String orderId, final ApiCallback<OrderCloseEntity> callback) {
        return getApi(RxHttp.x(getBaseUrl() + orderCloseInfoPath))
                .a(IStringProcessorImpl.process("", ""), orderId)
                .o(OrderCloseEntity.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserStatus(final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + userStatusPath))
                .a(IStringProcessorImpl.process("", ""), loadUserId())
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable submitReport(String wdLiveId, String wdTitle, String wdContent) {
        // Fire-and-forget: both the result and any error are ignored
        return getApi(RxHttp.w(getBaseUrl() + verifyPath))
                .a(IStringProcessorImpl.process("", ""), wdLiveId)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .a(IStringProcessorImpl.process("", ""), wdTitle)
                .a(IStringProcessorImpl.process("", ""), wdContent)
                .q(String.class)
                .b0(result -> {
                }, (OnError) errorInfo -> {
                });
    }

    public Disposable getUserAnchor(final LifecycleCallback<UserAnchor> callback) {
        return getApi(RxHttp.u(getBaseUrl() + userAnchorPath))
                .a(IStringProcessorImpl.process("", ""), getUid())
                .q(UserAnchor.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable submitWithdrawAccount(WdAccountReqBody wdAccountReqBody, final ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + submitWithdrawPath))
                .C(new Gson().toJson(wdAccountReqBody))
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAttention(Map<String, String> map, final ApiCallback<AttentionResponseData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + attentionPath))
                .c(map).q(AttentionResponseData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable updateWithdrawAccount(WdAccountReqBody wdAccountReqBody, final ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + updateWithdrawPath))
                .C(new Gson().toJson(wdAccountReqBody))
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMessageInfo(Map<String, String> map, final ApiCallback<MessageInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + messageInfoPath))
                .c(map).q(MessageInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getOrderDetail(String orderId, final ApiCallback<OrderEntity> callback) {
        return getApi(RxHttp.w(getBaseUrl() + orderPath))
                .a(IStringProcessorImpl.process("", ""), orderId)
                .o(OrderEntity.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMessageTypes(final LifecycleCallback<List<String>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + messageTypesPath))
                .r(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getWithdrawInfo(final ApiCallback<WdInfoBean> callback) {
        return getApi(RxHttp.w(getBaseUrl() + withdrawInfoPath))
                .q(WdInfoBean.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getPersonalInfo(long uid, final ApiCallback<PersonalInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + personalInfoPath + uid))
                .q(PersonalInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable submitRecharge(String orderId, int price, String payWay, String phone, final ApiCallback<RechargeEntity> callback) {
        return getApi(RxHttp.w(getBaseUrl() + rechargePath))
                .a(IStringProcessorImpl.process("", ""), orderId)
                .a(IStringProcessorImpl.process("", ""), price * 100)
                .a(IStringProcessorImpl.process("", ""), payWay)
                .a(IStringProcessorImpl.process("", ""), LoginManager.getUserId())
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .o(RechargeEntity.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getCurrentUserInfo(final ApiCallback<UserInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), getUid())))
                .q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserInfoById(long friendId, final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), Long.valueOf(friendId))))
                .q(UserInfo.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable sendReport(SendReportBean sendReportBean, final LifecycleCallback<String> callback) {
        String str = "";
        if (TextUtils.isEmpty(str)) {
            try {
                String json = new Gson().toJson(sendReportBean);
                str = new JSONObject(json).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return getApi(RxHttp.w(getBaseUrl() + sendReportPath))
                .C(str)
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringById(long liveId, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(liveHomePath))
                .a(IStringProcessorImpl.process("", ""), liveId)
                .n(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable sendCodeByAccount(String code, String account, final ApiCallback<String> callback) {
        return getApi(RxHttp.w(getBaseUrl() + sendCodeByAccountPath))
                .a(IStringProcessorImpl.process("", ""), account)
                .a(IStringProcessorImpl.process("", ""), code)
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserNameAlter(final LifecycleCallback<UserNameAlterData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), getUid())))
                .q(UserNameAlterData.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringByFormat(String uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.v(String.format(stringFormatPath, uid)))
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserWealth(final LifecycleCallback<UserWealth> callback) {
        return getApi(RxHttp.u(getBaseUrl() + wealthPath))
                .q(UserWealth.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable changePassword(String pwd, String newPwd, final ApiCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + changePasswordPath))
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(IStringProcessorImpl.process("", ""), newPwd)
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getWallRecharge(Map<String, String> map, final ApiCallback<WallRechargeData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + wallRechargePath))
                .c(map).a(IStringProcessorImpl.process("", ""), getUidStr())
                .q(WallRechargeData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    @SuppressLint("CheckResult")
    public void uploadLog() {
        getApi(RxHttp.w(getBaseUrl() + logUploadPath))
                .a(IStringProcessorImpl.process("", ""), 3)
                .a(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId())
                .g(IStringProcessorImpl.process("", ""), AppUtils.getVersionName())
                .q(String.class)
                .b0(result -> Logan.write(result + IStringProcessorImpl.process("", "") + result),
                        (OnError) errorInfo -> Logan.write(IStringProcessorImpl.process("", "") + errorInfo.getErrorMsg()
                                + IStringProcessorImpl.process("", "") + errorInfo.getErrorCode()));
    }

    public Disposable getWallSpend(Map<String, String> map, final ApiCallback<WallSpendData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + wallSpendPath))
                .c(map).a(IStringProcessorImpl.process("", ""), getUidStr())
                .q(WallSpendData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable uploadFile(File file, String str, final LifecycleCallback<FileDataBean> callback) {
        String uploadFileUrl = BaseHttpApi.getUpBaseUrl() + IStringProcessorImpl.process("", "") + System.currentTimeMillis();
        return getUpApi(RxHttp.v(uploadFileUrl))
                .f(IStringProcessorImpl.process("", ""), file)
                .a(IStringProcessorImpl.process("", ""), LoginManager.getUserId())
                .a(IStringProcessorImpl.process("", ""), str)
                .q(FileDataBean.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getWalTabList(final ApiCallback<List<WalTabList>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + walTabListPath))
                .r(WalTabList.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLiveString(String uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getLiveBaseUrl() + liveRoomPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable bindAccount(final ApiCallback<String> callback, String prefix, String number) {
        Map hashMap = new HashMap();
        hashMap.put(IStringProcessorImpl.process("", ""), prefix);
        hashMap.put(IStringProcessorImpl.process("", ""), number);
        hashMap.put(IStringProcessorImpl.process("", ""), getUidStr());
        return getApi(RxHttp.w(getBaseUrl() + bindAccountPath))
                .c(hashMap).q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringResult(final ApiCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + stringResultPath))
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getWdAccounts(int type, final ApiCallback<List<WdAccount>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + wdAccountsPath))
                .a(IStringProcessorImpl.process("", ""), type)
                .r(WdAccount.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLongQueryString(Map<String, String> map, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + fillQuery(fillQueryPath, IStringProcessorImpl.process("", ""), Long.valueOf(LoginManager.getUserId()))))
                .c(map).q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable loginWithPassword(String uid, String pwd, String userName, LoginParams loginParams, boolean newUser, String inviteCode, final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        if (uid.startsWith(IStringProcessorImpl.process("", ""))) {
            uid = uid.substring(1);
        }
        RxHttp api = getApi(RxHttp.w(getBaseUrl() + loginPath));
        api.a(IStringProcessorImpl.process("", ""), uid).a(IStringProcessorImpl.process("", ""), pwd).a(IStringProcessorImpl.process("", ""), inviteCode).a(IStringProcessorImpl.process("", ""), userName).a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
        if (loginParams != null && IStringProcessorImpl.process("", "").equals(loginParams.getChannelType())) {
            api.a(IStringProcessorImpl.process("", ""), loginParams.getChannelType()).a(IStringProcessorImpl.process("", ""), loginParams.getAnchorId());
        }
        if (newUser) {
            api.a(IStringProcessorImpl.process("", ""), 1);
        }
        api.g(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        api.g(IStringProcessorImpl.process("", ""), AppUtils.getVersionName());
        return api.q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(login -> notifyLoginUserInfo(callback, login),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getWdList(Map<String, String> map, final ApiCallback<WdListBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + wdListPath))
                .c(map).a(IStringProcessorImpl.process("", ""), getUidStr()).q(WdListBean.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringWithPrefix(String str, String uid2, String str3, final LifecycleCallback<String> callback) {
        if (str.startsWith(IStringProcessorImpl.process("", ""))) {
            str = str.substring(1);
        }
        return getApi(RxHttp.w(getBaseUrl() + userNamePath))
                .a(IStringProcessorImpl.process("", ""), str)
                .a(IStringProcessorImpl.process("", ""), uid2)
                .a(IStringProcessorImpl.process("", ""), str3)
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable registerByPhone(String phone, String pwd, String inviteCode, String code, final ApiCallback<UserInfo> callback) {
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.v(getBaseUrl() + registerByPhonePath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(IStringProcessorImpl.process("", ""), inviteCode)
                .a(StringChartEncrypt.textUpperC1, code)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getBooleanResult(final ApiCallback<Boolean> callback) {
        return getApi(RxHttp.v(getBaseUrl() + booleanPath))
                .q(Boolean.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public void refreshUserInfo() {
        if (LoginManager.getUserInfo() != null) {
            getApi(RxHttp.u(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), getUid())))
                    .q(UserInfo.class)
                    .b0(userInfo -> {
                        if (userInfo != null) {
                            LoginManager.saveUserInfo(userInfo);
                        }
                    }, (OnError) errorInfo -> {
                        // The session is no longer valid
                        if (errorInfo.getErrorCode() == 112003 || errorInfo.getErrorCode() == 401) {
                            LoginManager.logout();
                        }
                    });
        }
    }

    public Disposable loginByCode(String uid, String code, String userName, boolean newUser, final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        if (uid.startsWith(IStringProcessorImpl.process("", ""))) {
            uid = uid.substring(1);
        }
        RxHttp api = getApi(RxHttp.w(loginPath));
        if (newUser) {
            api.a(IStringProcessorImpl.process("", ""), 1);
        }
        api.g(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        return api.a(IStringProcessorImpl.process("", ""), uid).a(IStringProcessorImpl.process("", ""), code).a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", "")).a(IStringProcessorImpl.process("", ""), userName).q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(login -> notifyLoginUserInfo(callback, login),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLiveStatus(long uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(liveUserPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .n(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserInfoWithUid(final ApiCallback<UserInfo> callback) {
        return getApi(RxHttp.u(getBaseUrl() + userInfoPath))
                .a(IStringProcessorImpl.process("", ""), getUid())
                .q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLiveVisitor(int num, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(liveAnchorPath))
                .a(IStringProcessorImpl.process("", ""), num)
                .n(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringWithUid(final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + userInfoPath))
                .a(IStringProcessorImpl.process("", ""), getUid())
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLiveAnchor(int status, long uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(liveStatusPath))
                .a(IStringProcessorImpl.process("", ""), status)
                .a(IStringProcessorImpl.process("", ""), uid)
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable registerAccount(String phone, String pwd, String inviteCode, String code, final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.w(getBaseUrl() + registerAccountPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(StringChartEncrypt.textLowerD1, null == inviteCode ? "" : inviteCode)
                .a(IStringProcessorImpl.process("", ""), code)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getWdDetail(int status, String wallet, String type, String wdType, String id, final ApiCallback<WdData> callback) {
        return getApi(RxHttp.w(getBaseUrl() + wdDetailPath))
                .a(IStringProcessorImpl.process("", ""), wdType)
                .a(IStringProcessorImpl.process("", ""), type)
                .a(IStringProcessorImpl.process("", ""), status)
                .a(IStringProcessorImpl.process("", ""), wallet)
                .a(IStringProcessorImpl.process("", ""), id)
                .q(WdData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserTk(String phone, String code, String inviteCode, final ApiCallback<UserTk> callback) {
        LoginManager.setToken("");
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.w(getBaseUrl() + userTkPath))
                .a(IStringProcessorImpl.process("", ""), phone)
                .a(IStringProcessorImpl.process("", ""), code)
                .a(IStringProcessorImpl.process("", ""), inviteCode)
                .q(UserTk.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable resetPassword(String uid, String pwd, String tick, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + resetPasswordPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(StringChartEncrypt.textUpperC1, tick)
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable bindPhone(String account, String pwd, String phone, String areaCode, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + bindPhonePath))
                .a(IStringProcessorImpl.process("", ""), account)
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(StringChartEncrypt.textUpperC1, phone)
                .a(IStringProcessorImpl.process("", ""), areaCode)
                .a(IStringProcessorImpl.process("", ""), AppUtils.getVersionName())
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAttentionResultByFormat(String uid, final ApiCallback<AttentionResult> callback) {
        return getApi(RxHttp.v(String.format(attentionFormatPath, uid)))
                .q(AttentionResult.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAttentionResultByFormat2(String uid, final ApiCallback<AttentionResult> callback) {
        return getApi(RxHttp.v(String.format(stringFormatPath, uid)))
                .q(AttentionResult.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAuthCode(String uid, String key, String paramUid, final ApiCallback<String> callback) {
        Long accountId = Long.valueOf(uid.startsWith(IStringProcessorImpl.process("", "")) ? uid.substring(1) : uid);
        int intValue = Integer.valueOf(paramUid).intValue();
        return getApi(RxHttp.w(getBaseUrl() + authCodePath))
                .a(IStringProcessorImpl.process("", ""), accountId)
                .a(IStringProcessorImpl.process("", ""), intValue)
                .a(IStringProcessorImpl.process("", ""), key)
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable thirdPartyLogin(String pwd, String paramThirdId, String paramUid, ThirdLoginData thirdLoginData, final ApiCallback<UserInfo> callback) {
        String nickName = "";
        String headImg = "";
        String openId = "";
        String thirdType = "";
        LoginManager.setToken("");
        if (thirdLoginData != null) {
            nickName = thirdLoginData.getNickName();
            headImg = thirdLoginData.getHeadImg();
            openId = thirdLoginData.getOpenId();
            thirdType = thirdLoginData.getThirdType();
        }
        return getApi(RxHttp.w(getBaseUrl() + thirdPartyLoginPath))
                .a(IStringProcessorImpl.process("", ""), paramThirdId)
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(IStringProcessorImpl.process("", ""), paramUid)
                .a(IStringProcessorImpl.process("", ""), nickName)
                .a(IStringProcessorImpl.process("", ""), headImg)
                .a(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .a(IStringProcessorImpl.process("", ""), openId)
                .a(IStringProcessorImpl.process("", ""), thirdType)
                .a(IStringProcessorImpl.process("", ""), AppUtils.getChannel())
                .q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(login -> notifyLoginUserInfo(callback, login),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable registerUser(String pwd, String paramThirdId, String paramUid, final ApiCallback<UserInfo> callback) {
        if (pwd.startsWith(IStringProcessorImpl.process("", ""))) {
            pwd = pwd.substring(1);
        }
        return getApi(RxHttp.u(getBaseUrl() + registerPath))
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(IStringProcessorImpl.process("", ""), paramThirdId)
                .a(IStringProcessorImpl.process("", ""), paramUid)
                .q(UserInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getThirdLoginInfo(String pwd, String account, String phone, final ApiCallback<ThirdLoginData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + String.format(thirdLoginInfoPath, phone)))
                .a(IStringProcessorImpl.process("", ""), pwd)
                .a(IStringProcessorImpl.process("", ""), account)
                .a(IStringProcessorImpl.process("", ""), phone)
                .q(ThirdLoginData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getOrderCloseList(String orderId, final ApiCallback<OrderCloseEntity> callback) {
        return getApi(RxHttp.u(getBaseUrl() + orderCloseDetailPath))
                .a(IStringProcessorImpl.process("", ""), orderId)
                .o(OrderCloseEntity.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringByFormat2(String uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.v(String.format(attentionFormatPath, uid)))
                .q(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getInviteInfo(final ApiCallback<InviteBean> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.u(getBaseUrl() + invitePath))
                .a(IStringProcessorImpl.process("", ""), userId)
                .q(InviteBean.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable uploadTags(List<String> tags, final LifecycleCallback<String> callback) {
        if (tags == null) {
            return null;
        }
        return getApi(RxHttp.w(stringListPath))
                .C(new Gson().toJson(tags))
                .n(String.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getCatalogList(final LifecycleCallback<CatalogListBean> callback) {
        return getApi(RxHttp.u(getBaseUrl() + catalogPath))
                .q(CatalogListBean.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getPurse(final ApiCallback<PurseData> callback) {
        return getApi(RxHttp.u(getBaseUrl() + pursePath))
                .q(PurseData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getConfigList(int type, final ApiCallback<List<ConfigData>> callback) {
        RxHttp api = getApi(RxHttp.u(getBaseUrl() + configPath));
        if (type != 0) {
            api.a(IStringProcessorImpl.process("", ""), type);
        }
        return api.a(IStringProcessorImpl.process("", ""), 1)
                .r(ConfigData.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAmount(final ApiCallback<Amount> callback) {
        return getApi(RxHttp.u(getBaseUrl() + amountPath))
                .q(Amount.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringPair(String uid, int loveId, int joinStatus, final ApiCallback<String> callback) {
        return getApi(RxHttp.u(reportPath))
                .a(IStringProcessorImpl.process("", ""), uid)
                .a(IStringProcessorImpl.process("", ""), loveId)
                .a(IStringProcessorImpl.process("", ""), joinStatus)
                .q(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getPersonalInfoByPath(String uid, final ApiCallback<PersonalInfo> callback) {
        return getApi(RxHttp.u(personalInfoByPathPrefix + uid))
                .q(PersonalInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getVisitorRecords(int pageNo, int pageSize, final ApiCallback<VisitorRecord> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.u(getBaseUrl() + visitorRecordPath))
                .a(IStringProcessorImpl.process("", ""), userId)
                .a(IStringProcessorImpl.process("", ""), pageNo)
                .a(IStringProcessorImpl.process("", ""), pageSize)
                .q(VisitorRecord.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMessageList(Map<String, String> map, boolean morePages, final ApiCallback<MessageInfo> callback) {
        String url;
        if (morePages) {
            url = getBaseUrl() + messageListMorePath;
        } else {
            url = getBaseUrl() + messageListLatestPath;
        }
        return getApi(RxHttp.u(url))
                .c(map).q(MessageInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLiveDetail(String liveId, Long friendId, final LifecycleCallback<LiveDetailEntityV2> callback) {
        Map hashMap = new HashMap();
        hashMap.put(IStringProcessorImpl.process("", ""), liveId);
        if (friendId != null) {
            hashMap.put(IStringProcessorImpl.process("", ""), "" + friendId);
        }
        if (LoginManager.isLogin()) {
            Long curUid = LoginManager.getUserInfo().getUid();
            if (curUid != null) {
                hashMap.put(IStringProcessorImpl.process("", ""), "" + curUid);
            }
        }
        return getApi(RxHttp.u(getLiveBaseUrl() + liveDetailPath))
                .c(hashMap).q(LiveDetailEntityV2.class).d(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringNoParam(final ApiCallback<String> callback) {
        return getApi(RxHttp.u(getBaseUrl() + stringNoParamPath))
                .n(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getPaySwitch(final ApiCallback<Boolean> callback) {
        return getApi(RxHttp.v(getBaseUrl() + APP_GET_PAY_SWITH_INFO))
                .q(Boolean.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringList(int type, final ApiCallback<List<String>> callback) {
        return getApi(RxHttp.u(getBaseUrl() + stringListPathB))
                .a(IStringProcessorImpl.process("", ""), type)
                .r(String.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                .b0(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // Debug builds only: report the logged-in user to the server
    private void logUserInfo(String nickName, String uid) {
        if (DebugUtils.isDebug) {
            Map map = new HashMap<>();
            map.put(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId());
            map.put(IStringProcessorImpl.process("", ""), nickName);
            map.put(IStringProcessorImpl.process("", ""), uid);
            Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
            getApi(RxHttp.w(getBaseUrl() + reportLogPath))
                    .c(map).r(CommonBannerInfo.class).e0(SchedulersUtils.io()).N(AndroidSchedulers.mainThread())
                    .b0(bannerInfos -> Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", "")),
                            (OnError) errorInfo -> Log.d(IStringProcessorImpl.process("", ""),
                                    IStringProcessorImpl.process("", "") + errorInfo.getErrorMsg()));
        }
    }

    private void notifyLoginUserInfo(ApiCallback<UserInfo> callback, UserInfo userInfo) {
        logUserInfo(userInfo.getNickName(), userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
        callback.onSuccess(userInfo);
    }
}
