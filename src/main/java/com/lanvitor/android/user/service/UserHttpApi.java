/*
 * Wraps the app's user-facing HTTP endpoints: account lookup, login and registration, verification
 * codes, profile edits, wallet, recharge and withdrawal, messages and live-room queries. Most
 * methods build an RxHttp request through the inherited getApi wrapper, attach parameters, parse
 * the reply with asResponse, asResponseList or asClass, and pass the result or the error code and
 * message to the caller's callback. Methods taking a LifecycleCallback bind the subscription to
 * the callback's owner through RxLife. Methods taking an ApiCallback subscribe on the io scheduler
 * and observe on the Android main thread. The login methods clear the stored token, and three of
 * them send a successful UserInfo through notifyLoginUserInfo.
 */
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
    /**
     * The first five path constants have no textUpperR0 prefix. Their methods pass them to RxHttp
     * either alone or behind getLiveBaseUrl(), never behind getBaseUrl(). Every constant is
     * resolved once, when the class loads, so a change to what the helpers return later has no
     * effect on paths already built.
     */
    private static final String userAnchorPath = IStringProcessorImpl.process("", "");
    private static final String messageListPath = IStringProcessorImpl.process("", "");
    private static final String stringListPath = IStringProcessorImpl.process("", "");
    private static final String liveRoomPath = IStringProcessorImpl.process("", "");
    private static final String liveDetailPath = IStringProcessorImpl.process("", "");
    /**
     * From here on each path starts with StringChartEncrypt.textUpperR0 followed by the processed
     * segment. The methods in this class append most of these paths to getBaseUrl() at call time,
     * so the base URL can change between calls while the path stays fixed.
     */
    private static final String attentionPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String bannerListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String userInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String loginPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String resetPasswordPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * userSelfPath and userBasicInfoPath share one shape: the prefix, a processed segment, and
     * textUpperC1 as a suffix. userTkPath below has the same shape. getSelfUserInfo and
     * getUserInfo each request one of these two paths and parse the reply as UserInfo.
     */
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
    /**
     * fillQueryUserPath is the template shared by getCurrentUserInfo, getUserInfoById,
     * getUserNameAlter and refreshUserInfo. Each passes it through fillQuery with a key and an id
     * before appending it to the base URL. fillQueryPath is used the same way, only by
     * updateUserInfo.
     */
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
    /**
     * userStatusPath joins four pieces: the prefix, a processed segment, textUpperD1, and a second
     * processed segment. Only getUserStatus uses it, and that method adds the loadUserId() value
     * as a query parameter.
     */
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
    /**
     * This is the only public path, so code outside this class can read it. Inside the class
     * getStringPair passes it to RxHttp.get on its own, without getBaseUrl().
     */
    public static final String reportPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * Both format paths go through String.format with a uid. Each is shared by two methods: one
     * parses the reply as AttentionResult and the other as a plain String. If a path holds no
     * format specifier, String.format ignores the uid argument.
     */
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
    /**
     * Both personalInfo paths are used as prefixes, with the uid concatenated directly onto the
     * end. getPersonalInfo puts getBaseUrl() in front, while getPersonalInfoByPath requests the
     * prefix and uid alone.
     */
    private static final String personalInfoByPathPrefix = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * These two paths are the alternatives getMessageList chooses between, based on its morePages
     * flag.
     */
    private static final String messageListMorePath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String messageListLatestPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String integerPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String stringResultPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String messageInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String stringNoParamPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String booleanPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    /**
     * withdrawInfoPath is built from five pieces, bindAccountPath from three and wdListPath from
     * three. Each piece is joined in the order written, so reordering the pieces changes the URL.
     */
    private static final String withdrawInfoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerN1 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerO1;
    private static final String bindAccountPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerN1;
    private static final String wdListPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "") + StringChartEncrypt.textLowerP1;

    /**
     * Posts a JSON body holding the current user id, pageNo and pageSize, and delivers the parsed
     * RemittanceRecord. The user id is read from LoginManager when the call is made, so a logout
     * before the call sends whatever id LoginManager then reports.
     */
    public Disposable getRemittanceRecords(int pageNo, int pageSize, final LifecycleCallback<RemittanceRecord> callback) {
        long userId = LoginManager.getUserId();
        // RxLife.as(callback.getOwner()) ties the subscription to the owner's lifecycle, so the
        // callback is not invoked after that owner ends. This method sets no explicit subscribeOn
        // or observeOn, unlike the ApiCallback methods.
        return getApi(RxHttp.postJson(getBaseUrl() + remittanceRecordPath))
                .add(IStringProcessorImpl.process("", ""), userId)
                .add(IStringProcessorImpl.process("", ""), pageNo)
                .add(IStringProcessorImpl.process("", ""), pageSize)
                .asResponse(RemittanceRecord.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Issues a GET with no parameters of its own and parses the reply as UserInfo.
     */
    public Disposable getUserInfo(final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + userBasicInfoPath))
                .asResponse(UserInfo.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getSelfUserInfo(final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + userSelfPath))
                .asResponse(UserInfo.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The page size is fixed at 15 and only pageNo comes from the caller. For example, pageNo 3
     * asks for the third block of 15 entries, if the server counts pages from 1. messageListPath
     * is requested without getBaseUrl().
     */
    public Disposable getUserMessages(int pageNo, final LifecycleCallback<UserMessagerBean> callback) {
        return getApi(RxHttp.get(messageListPath))
                .add(IStringProcessorImpl.process("", ""), pageNo)
                .add(IStringProcessorImpl.process("", ""), 15)
                .asResponse(UserMessagerBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Follows the ApiCallback pattern: the request runs on SchedulersUtils.io() and both callbacks
     * fire on the Android main thread. The caller must dispose the returned Disposable to cancel,
     * because no lifecycle binding exists.
     */
    public Disposable getIntegerResult(final ApiCallback<Integer> callback) {
        return getApi(RxHttp.get(getBaseUrl() + integerPath))
                .asResponse(Integer.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Posts the user id, account, amount and payWay as JSON fields to sendCodePath. The amount
     * travels as the caller's String, with no parsing or scaling here, unlike submitRecharge.
     */
    public Disposable submitWithdrawal(String account, String amount, int payWay, final LifecycleCallback<String> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.postJson(getBaseUrl() + sendCodePath))
                .add(IStringProcessorImpl.process("", ""), userId)
                .add(IStringProcessorImpl.process("", ""), account)
                .add(IStringProcessorImpl.process("", ""), amount)
                .add(IStringProcessorImpl.process("", ""), payWay)
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Every entry in the caller's map is added as a query parameter through addAll. The reply is
     * parsed as a list of CommonBannerInfo.
     */
    public Disposable getBannerList(Map<String, String> map, final ApiCallback<List<CommonBannerInfo>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + bannerListPath))
                .addAll(map).asResponseList(CommonBannerInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends orderId as a PUT form to orderCloseInfoPath. getOrderCloseList sends a GET to
     * orderCloseDetailPath, and both parse into OrderCloseEntity.
     */
    public Disposable getOrderCloseDetail(String orderId, final ApiCallback<OrderCloseEntity> callback) {
        return getApi(RxHttp.putForm(getBaseUrl() + orderCloseInfoPath))
                .add(IStringProcessorImpl.process("", ""), orderId)
                .asResponse(OrderCloseEntity.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The id comes from loadUserId(), not LoginManager.getUserId() as in other methods. It is sent
     * as a query parameter.
     */
    public Disposable getUserStatus(final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + userStatusPath))
                .add(IStringProcessorImpl.process("", ""), loadUserId())
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Nobody is notified of the outcome. The returned Disposable is the only handle on the
     * request, and dropping it just lets the request finish. Apart from the three caller values,
     * one field carries a fixed processed value.
     */
    public Disposable submitReport(String wdLiveId, String wdTitle, String wdContent) {
        // Fire-and-forget: both the result and any error are ignored
        return getApi(RxHttp.postJson(getBaseUrl() + verifyPath))
                .add(IStringProcessorImpl.process("", ""), wdLiveId)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .add(IStringProcessorImpl.process("", ""), wdTitle)
                .add(IStringProcessorImpl.process("", ""), wdContent)
                .asResponse(String.class)
                .subscribe(result -> {
                }, (OnError) errorInfo -> {
                });
    }

    /**
     * Adds the getUid() value as a query parameter and parses the reply as UserAnchor.
     */
    public Disposable getUserAnchor(final LifecycleCallback<UserAnchor> callback) {
        return getApi(RxHttp.get(getBaseUrl() + userAnchorPath))
                .add(IStringProcessorImpl.process("", ""), getUid())
                .asResponse(UserAnchor.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Gson turns the whole WdAccountReqBody into the JSON body, replacing any per-field add calls.
     * By Gson's defaults, field names become JSON keys and null fields are left out.
     */
    public Disposable submitWithdrawAccount(WdAccountReqBody wdAccountReqBody, final ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + submitWithdrawPath))
                .setJsonBody(new Gson().toJson(wdAccountReqBody))
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Like getBannerList, the caller's map supplies the query parameters. The reply is parsed as a
     * single AttentionResponseData object, not a list.
     */
    public Disposable getAttention(Map<String, String> map, final ApiCallback<AttentionResponseData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + attentionPath))
                .addAll(map).asResponse(AttentionResponseData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Builds the same Gson body as submitWithdrawAccount, but sends it to updateWithdrawPath. The
     * two methods differ only in their path.
     */
    public Disposable updateWithdrawAccount(WdAccountReqBody wdAccountReqBody, final ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + updateWithdrawPath))
                .setJsonBody(new Gson().toJson(wdAccountReqBody))
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getMessageInfo(Map<String, String> map, final ApiCallback<MessageInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + messageInfoPath))
                .addAll(map).asResponse(MessageInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Posts a JSON body with orderId as its only field and delivers the parsed OrderEntity.
     */
    public Disposable getOrderDetail(String orderId, final ApiCallback<OrderEntity> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + orderPath))
                .add(IStringProcessorImpl.process("", ""), orderId)
                .asResponse(OrderEntity.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Parses the reply as a list of plain strings and delivers it to the lifecycle-bound callback.
     */
    public Disposable getMessageTypes(final LifecycleCallback<List<String>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + messageTypesPath))
                .asResponseList(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Posts JSON with no fields set, so the server has only the headers getApi adds to identify
     * the caller.
     */
    public Disposable getWithdrawInfo(final ApiCallback<WdInfoBean> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + withdrawInfoPath))
                .asResponse(WdInfoBean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The uid is concatenated straight onto the path, so uid 42 produces getBaseUrl() +
     * personalInfoPath + "42". No separator is added, so personalInfoPath itself must end where
     * the id begins.
     */
    public Disposable getPersonalInfo(long uid, final ApiCallback<PersonalInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + personalInfoPath + uid))
                .asResponse(PersonalInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Multiplies price by 100 before sending. For example, 12 becomes 1200. The product is an int,
     * so prices above 21474836 overflow and wrap to a negative or wrong value. The user id is read
     * from LoginManager at call time, and one field carries a fixed processed value.
     */
    public Disposable submitRecharge(String orderId, int price, String payWay, String phone, final ApiCallback<RechargeEntity> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + rechargePath))
                .add(IStringProcessorImpl.process("", ""), orderId)
                .add(IStringProcessorImpl.process("", ""), price * 100)
                .add(IStringProcessorImpl.process("", ""), payWay)
                .add(IStringProcessorImpl.process("", ""), LoginManager.getUserId())
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .asResponse(RechargeEntity.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Builds its URL with fillQuery from fillQueryUserPath, a processed key and getUid(). The
     * result is appended to getBaseUrl().
     */
    public Disposable getCurrentUserInfo(final ApiCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), getUid())))
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Builds the same URL as getCurrentUserInfo, but with the caller's friendId, boxed to Long, in
     * place of getUid().
     */
    public Disposable getUserInfoById(long friendId, final LifecycleCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), Long.valueOf(friendId))))
                .asResponse(UserInfo.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Gson serializes the bean, and JSONObject parses it and prints it back into the body string.
     * If either step throws, the stack trace is printed and str stays empty, so the request still
     * goes out with an empty JSON body.
     */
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
        return getApi(RxHttp.postJson(getBaseUrl() + sendReportPath))
                .setJsonBody(str)
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Uses asClass(String.class) instead of asResponse, so the reply body reaches the callback as
     * a String without going through the asResponse parser. liveId goes as a query parameter.
     */
    public Disposable getStringById(long liveId, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(liveHomePath))
                .add(IStringProcessorImpl.process("", ""), liveId)
                .asClass(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Posts account and code as JSON fields and reports the String result on the main thread.
     */
    public Disposable sendCodeByAccount(String code, String account, final ApiCallback<String> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + sendCodeByAccountPath))
                .add(IStringProcessorImpl.process("", ""), account)
                .add(IStringProcessorImpl.process("", ""), code)
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Builds exactly the same URL as getCurrentUserInfo, but parses the reply as
     * UserNameAlterData.
     */
    public Disposable getUserNameAlter(final LifecycleCallback<UserNameAlterData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), getUid())))
                .asResponse(UserNameAlterData.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The uid is formatted into stringFormatPath, and the result is posted as an empty form
     * without getBaseUrl().
     */
    public Disposable getStringByFormat(String uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(String.format(stringFormatPath, uid)))
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getUserWealth(final LifecycleCallback<UserWealth> callback) {
        return getApi(RxHttp.get(getBaseUrl() + wealthPath))
                .asResponse(UserWealth.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends pwd and newPwd as GET parameters and reports the String result to an ApiCallback on
     * the main thread.
     */
    public Disposable changePassword(String pwd, String newPwd, final ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + changePasswordPath))
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(IStringProcessorImpl.process("", ""), newPwd)
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Adds the caller's map first and then the getUidStr() value, so the uid parameter is always
     * present whatever the map holds.
     */
    public Disposable getWallRecharge(Map<String, String> map, final ApiCallback<WallRechargeData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + wallRechargePath))
                .addAll(map).add(IStringProcessorImpl.process("", ""), getUidStr())
                .asResponse(WallRechargeData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    @SuppressLint("CheckResult")
    public void uploadLog() {
        getApi(RxHttp.postJson(getBaseUrl() + logUploadPath))
                .add(IStringProcessorImpl.process("", ""), 3)
                .add(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId())
                .addHeader(IStringProcessorImpl.process("", ""), AppUtils.getVersionName())
                .asResponse(String.class)
                .subscribe(result -> Logan.write(result + IStringProcessorImpl.process("", "") + result),
                        (OnError) errorInfo -> Logan.write(IStringProcessorImpl.process("", "") + errorInfo.getErrorMsg()
                                + IStringProcessorImpl.process("", "") + errorInfo.getErrorCode()));
    }

    /**
     * Adds the caller's map and then the uid string, the same way getWallRecharge does. The reply
     * is parsed as WallSpendData.
     */
    public Disposable getWallSpend(Map<String, String> map, final ApiCallback<WallSpendData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + wallSpendPath))
                .addAll(map).add(IStringProcessorImpl.process("", ""), getUidStr())
                .asResponse(WallSpendData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Uses the upload base URL and getUpApi rather than getBaseUrl and getApi. The current time in
     * milliseconds is appended to the URL, so two calls in different milliseconds get different
     * URLs. The file goes as a multipart part, alongside the user id and str as form fields.
     */
    public Disposable uploadFile(File file, String str, final LifecycleCallback<FileDataBean> callback) {
        String uploadFileUrl = BaseHttpApi.getUpBaseUrl() + IStringProcessorImpl.process("", "") + System.currentTimeMillis();
        return getUpApi(RxHttp.postForm(uploadFileUrl))
                .addFile(IStringProcessorImpl.process("", ""), file)
                .add(IStringProcessorImpl.process("", ""), LoginManager.getUserId())
                .add(IStringProcessorImpl.process("", ""), str)
                .asResponse(FileDataBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Parses the reply as a list of WalTabList and reports it on the main thread.
     */
    public Disposable getWalTabList(final ApiCallback<List<WalTabList>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + walTabListPath))
                .asResponseList(WalTabList.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * getLiveBaseUrl() stands in front of liveRoomPath here, so this request goes to the live host
     * rather than the main base URL.
     */
    public Disposable getLiveString(String uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getLiveBaseUrl() + liveRoomPath))
                .add(IStringProcessorImpl.process("", ""), uid)
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Builds a raw HashMap of prefix, number and the uid string. Because the request is postJson,
     * addAll turns the three entries into JSON fields.
     */
    public Disposable bindAccount(final ApiCallback<String> callback, String prefix, String number) {
        Map hashMap = new HashMap();
        hashMap.put(IStringProcessorImpl.process("", ""), prefix);
        hashMap.put(IStringProcessorImpl.process("", ""), number);
        hashMap.put(IStringProcessorImpl.process("", ""), getUidStr());
        return getApi(RxHttp.postJson(getBaseUrl() + bindAccountPath))
                .addAll(hashMap).asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringResult(final ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + stringResultPath))
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends type as a query parameter and parses the reply as a list of WdAccount.
     */
    public Disposable getWdAccounts(int type, final ApiCallback<List<WdAccount>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + wdAccountsPath))
                .add(IStringProcessorImpl.process("", ""), type)
                .asResponseList(WdAccount.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The URL is formed by fillQuery from fillQueryPath, a processed key and the current user id.
     * The caller's map is then added as query parameters.
     */
    public Disposable updateUserInfo(Map<String, String> map, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + fillQuery(fillQueryPath, IStringProcessorImpl.process("", ""), Long.valueOf(LoginManager.getUserId()))))
                .addAll(map).asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Clears the stored token before anything else. A failed login therefore leaves the app with
     * an empty token rather than the previous one.
     */
    public Disposable loginWithPassword(String uid, String pwd, String userName, LoginParams loginParams, boolean newUser, String inviteCode, final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        // Each of the leading-prefix checks in this class uses substring(1), which removes exactly
        // one character whatever the length of the tested prefix.
        if (uid.startsWith(IStringProcessorImpl.process("", ""))) {
            uid = uid.substring(1);
        }
        // The builder is kept in a variable so that optional fields and headers can be added
        // conditionally. RxHttp's add and addHeader return the same builder, so the calls below
        // change api in place.
        RxHttp api = getApi(RxHttp.postJson(getBaseUrl() + loginPath));
        api.add(IStringProcessorImpl.process("", ""), uid).add(IStringProcessorImpl.process("", ""), pwd).add(IStringProcessorImpl.process("", ""), inviteCode).add(IStringProcessorImpl.process("", ""), userName).add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
        // The two channel fields are added only when loginParams is non-null and its channel type
        // equals the processed constant. A null loginParams skips them with no error.
        if (loginParams != null && IStringProcessorImpl.process("", "").equals(loginParams.getChannelType())) {
            api.add(IStringProcessorImpl.process("", ""), loginParams.getChannelType()).add(IStringProcessorImpl.process("", ""), loginParams.getAnchorId());
        }
        // A new user adds one more field with the value 1. For an existing user the field is left
        // out entirely rather than sent as 0.
        if (newUser) {
            api.add(IStringProcessorImpl.process("", ""), 1);
        }
        // The channel and version name go as headers here, while the remaining login data goes in
        // the JSON body.
        api.addHeader(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        api.addHeader(IStringProcessorImpl.process("", ""), AppUtils.getVersionName());
        // Success is routed through notifyLoginUserInfo, which runs the debug-only report before
        // handing the UserInfo to the callback.
        return api.asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> notifyLoginUserInfo(callback, login),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Adds the caller's map and then the uid string, and parses the reply as WdListBean.
     */
    public Disposable getWdList(Map<String, String> map, final ApiCallback<WdListBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + wdListPath))
                .addAll(map).add(IStringProcessorImpl.process("", ""), getUidStr()).asResponse(WdListBean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Strips one leading character when phone starts with the tested prefix, then posts phone,
     * code and areaCode as JSON. Unlike the login methods, it does not clear the token.
     */
    public Disposable changePhone(String phone, String code, String areaCode, final LifecycleCallback<String> callback) {
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + userNamePath))
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sent as a form POST, not JSON. The verification code goes under the key textUpperC1, and one
     * field carries a fixed processed value.
     */
    public Disposable registerByPhone(String phone, String pwd, String inviteCode, String code, final ApiCallback<UserInfo> callback) {
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.postForm(getBaseUrl() + registerByPhonePath))
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(IStringProcessorImpl.process("", ""), inviteCode)
                .add(StringChartEncrypt.textUpperC1, code)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Posts an empty form and parses the reply as a Boolean.
     */
    public Disposable getBooleanResult(final ApiCallback<Boolean> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + booleanPath))
                .asResponse(Boolean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Does nothing when no user is cached, so no request goes out for a logged-out app. It returns
     * nothing, so the request cannot be cancelled, and no scheduler is set.
     */
    public void refreshUserInfo() {
        if (LoginManager.getUserInfo() != null) {
            getApi(RxHttp.get(getBaseUrl() + fillQuery(fillQueryUserPath, IStringProcessorImpl.process("", ""), getUid())))
                    .asResponse(UserInfo.class)
                    .subscribe(userInfo -> {
                        // A null reply leaves the cached user untouched, and a non-null one
                        // replaces it through LoginManager.saveUserInfo. Any other error code is
                        // ignored and the cached user stays.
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

    /**
     * Clears the token and strips one character like loginWithPassword. The newUser flag is added
     * before the rest of the fields. Only the channel header is set here, with no version header.
     */
    public Disposable loginByCode(String uid, String code, String userName, boolean newUser, final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        if (uid.startsWith(IStringProcessorImpl.process("", ""))) {
            uid = uid.substring(1);
        }
        RxHttp api = getApi(RxHttp.postJson(loginPath));
        if (newUser) {
            api.add(IStringProcessorImpl.process("", ""), 1);
        }
        api.addHeader(IStringProcessorImpl.process("", ""), AppUtils.getChannel());
        // Sends uid, code, a fixed processed value and userName in that order. Success goes
        // through notifyLoginUserInfo.
        return api.add(IStringProcessorImpl.process("", ""), uid).add(IStringProcessorImpl.process("", ""), code).add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", "")).add(IStringProcessorImpl.process("", ""), userName).asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> notifyLoginUserInfo(callback, login),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends uid to liveUserPath and hands back the raw body through asClass.
     */
    public Disposable getLiveStatus(long uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(liveUserPath))
                .add(IStringProcessorImpl.process("", ""), uid)
                .asClass(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * This method and getStringWithUid hit the same userInfoPath with the same getUid() parameter.
     * They differ only in parsing the reply as UserInfo or as a String.
     */
    public Disposable getUserInfoWithUid(final ApiCallback<UserInfo> callback) {
        return getApi(RxHttp.get(getBaseUrl() + userInfoPath))
                .add(IStringProcessorImpl.process("", ""), getUid())
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends num to liveAnchorPath and hands back the raw body through asClass.
     */
    public Disposable getLiveVisitor(int num, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(liveAnchorPath))
                .add(IStringProcessorImpl.process("", ""), num)
                .asClass(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getStringWithUid(final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + userInfoPath))
                .add(IStringProcessorImpl.process("", ""), getUid())
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends type and uid to liveStatusPath and parses the reply through asResponse as a String.
     */
    public Disposable getMessagesByType(int type, long uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(liveStatusPath))
                .add(IStringProcessorImpl.process("", ""), type)
                .add(IStringProcessorImpl.process("", ""), uid)
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * A null inviteCode is replaced by an empty string, so the textLowerD1 field is always present
     * in the JSON body. The token is cleared first and one leading character may be stripped from
     * phone.
     */
    public Disposable registerAccount(String phone, String pwd, String inviteCode, String code, final ApiCallback<UserInfo> callback) {
        LoginManager.setToken("");
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + registerAccountPath))
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(StringChartEncrypt.textLowerD1, null == inviteCode ? "" : inviteCode)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The fields are added in the order wdType, type, status, wallet, id, which differs from the
     * parameter order. Keep names and values paired when editing.
     */
    public Disposable getWdDetail(int status, String wallet, String type, String wdType, String id, final ApiCallback<WdData> callback) {
        return getApi(RxHttp.postJson(getBaseUrl() + wdDetailPath))
                .add(IStringProcessorImpl.process("", ""), wdType)
                .add(IStringProcessorImpl.process("", ""), type)
                .add(IStringProcessorImpl.process("", ""), status)
                .add(IStringProcessorImpl.process("", ""), wallet)
                .add(IStringProcessorImpl.process("", ""), id)
                .asResponse(WdData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Clears the token and strips one leading character from phone. It then posts phone, code and
     * inviteCode and parses the reply as UserTk.
     */
    public Disposable getUserTk(String phone, String code, String inviteCode, final ApiCallback<UserTk> callback) {
        LoginManager.setToken("");
        if (phone.startsWith(IStringProcessorImpl.process("", ""))) {
            phone = phone.substring(1);
        }
        return getApi(RxHttp.postJson(getBaseUrl() + userTkPath))
                .add(IStringProcessorImpl.process("", ""), phone)
                .add(IStringProcessorImpl.process("", ""), code)
                .add(IStringProcessorImpl.process("", ""), inviteCode)
                .asResponse(UserTk.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends uid and pwd as GET parameters, with tick under the key textUpperC1.
     */
    public Disposable resetPassword(String uid, String pwd, String tick, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + resetPasswordPath))
                .add(IStringProcessorImpl.process("", ""), uid)
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(StringChartEncrypt.textUpperC1, tick)
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Here phone goes under the key textUpperC1, and the version name is sent as a query parameter
     * rather than a header.
     */
    public Disposable bindPhone(String account, String pwd, String phone, String areaCode, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + bindPhonePath))
                .add(IStringProcessorImpl.process("", ""), account)
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(StringChartEncrypt.textUpperC1, phone)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .add(IStringProcessorImpl.process("", ""), AppUtils.getVersionName())
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The uid is formatted into attentionFormatPath and posted as an empty form; the reply is
     * parsed as AttentionResult.
     */
    public Disposable getAttentionResultByFormat(String uid, final ApiCallback<AttentionResult> callback) {
        return getApi(RxHttp.postForm(String.format(attentionFormatPath, uid)))
                .asResponse(AttentionResult.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Same shape as getAttentionResultByFormat, but it uses stringFormatPath, the path
     * getStringByFormat also uses.
     */
    public Disposable getAttentionResultByFormat2(String uid, final ApiCallback<AttentionResult> callback) {
        return getApi(RxHttp.postForm(String.format(stringFormatPath, uid)))
                .asResponse(AttentionResult.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAuthCode(String phone, String areaCode, String type, final ApiCallback<String> callback) {
        // The phone, with one character possibly stripped, must be all digits. For example,
        // "12345" becomes 12345L. Any other text throws NumberFormatException right away, before a
        // request is built, and the callback is never called. The same holds for type in
        // Integer.valueOf on the next line.
        Long accountId = Long.valueOf(phone.startsWith(IStringProcessorImpl.process("", "")) ? phone.substring(1) : phone);
        int codeType = Integer.valueOf(type).intValue();
        return getApi(RxHttp.postJson(getBaseUrl() + authCodePath))
                .add(IStringProcessorImpl.process("", ""), accountId)
                .add(IStringProcessorImpl.process("", ""), codeType)
                .add(IStringProcessorImpl.process("", ""), areaCode)
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * With a null thirdLoginData, the nickname, head image, open id and third type are all sent as
     * empty strings. With a non-null one, whatever its getters return is sent, including null. The
     * token is cleared first, and success goes through notifyLoginUserInfo.
     */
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
        return getApi(RxHttp.postJson(getBaseUrl() + thirdPartyLoginPath))
                .add(IStringProcessorImpl.process("", ""), paramThirdId)
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(IStringProcessorImpl.process("", ""), paramUid)
                .add(IStringProcessorImpl.process("", ""), nickName)
                .add(IStringProcessorImpl.process("", ""), headImg)
                .add(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""))
                .add(IStringProcessorImpl.process("", ""), openId)
                .add(IStringProcessorImpl.process("", ""), thirdType)
                .add(IStringProcessorImpl.process("", ""), AppUtils.getChannel())
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(login -> notifyLoginUserInfo(callback, login),
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Strips one leading character from pwd when it starts with the tested prefix, then sends it
     * with paramThirdId and paramUid as GET parameters.
     */
    public Disposable registerUser(String pwd, String paramThirdId, String paramUid, final ApiCallback<UserInfo> callback) {
        if (pwd.startsWith(IStringProcessorImpl.process("", ""))) {
            pwd = pwd.substring(1);
        }
        return getApi(RxHttp.get(getBaseUrl() + registerPath))
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(IStringProcessorImpl.process("", ""), paramThirdId)
                .add(IStringProcessorImpl.process("", ""), paramUid)
                .asResponse(UserInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getThirdLoginInfo(String pwd, String account, String phone, final ApiCallback<ThirdLoginData> callback) {
        // phone is used twice: formatted into the path and also added as a query parameter.
        return getApi(RxHttp.get(getBaseUrl() + String.format(thirdLoginInfoPath, phone)))
                .add(IStringProcessorImpl.process("", ""), pwd)
                .add(IStringProcessorImpl.process("", ""), account)
                .add(IStringProcessorImpl.process("", ""), phone)
                .asResponse(ThirdLoginData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends orderId as a GET parameter to orderCloseDetailPath. getOrderCloseDetail instead sends
     * a PUT form to orderCloseInfoPath.
     */
    public Disposable getOrderCloseList(String orderId, final ApiCallback<OrderCloseEntity> callback) {
        return getApi(RxHttp.get(getBaseUrl() + orderCloseDetailPath))
                .add(IStringProcessorImpl.process("", ""), orderId)
                .asResponse(OrderCloseEntity.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Uses attentionFormatPath, like getAttentionResultByFormat, but parses the reply as a String
     * and binds to the owner's lifecycle.
     */
    public Disposable getStringByFormat2(String uid, final LifecycleCallback<String> callback) {
        return getApi(RxHttp.postForm(String.format(attentionFormatPath, uid)))
                .asResponse(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Reads the user id from LoginManager at call time and sends it as a query parameter.
     */
    public Disposable getInviteInfo(final ApiCallback<InviteBean> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.get(getBaseUrl() + invitePath))
                .add(IStringProcessorImpl.process("", ""), userId)
                .asResponse(InviteBean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable uploadTags(List<String> tags, final LifecycleCallback<String> callback) {
        // A null list returns null at once: no request is sent and the callback is never called,
        // so callers must check the result before disposing it. An empty list is sent as the JSON
        // array "[]".
        if (tags == null) {
            return null;
        }
        return getApi(RxHttp.postJson(stringListPath))
                .setJsonBody(new Gson().toJson(tags))
                .asClass(String.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getCatalogList(final LifecycleCallback<CatalogListBean> callback) {
        return getApi(RxHttp.get(getBaseUrl() + catalogPath))
                .asResponse(CatalogListBean.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getPurse(final ApiCallback<PurseData> callback) {
        return getApi(RxHttp.get(getBaseUrl() + pursePath))
                .asResponse(PurseData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * A type of 0 leaves out the type parameter, while the fixed value 1 is always added. For
     * example, type 0 sends only the fixed parameter and type 2 sends both.
     */
    public Disposable getConfigList(int type, final ApiCallback<List<ConfigData>> callback) {
        RxHttp api = getApi(RxHttp.get(getBaseUrl() + configPath));
        if (type != 0) {
            api.add(IStringProcessorImpl.process("", ""), type);
        }
        return api.add(IStringProcessorImpl.process("", ""), 1)
                .asResponseList(ConfigData.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getAmount(final ApiCallback<Amount> callback) {
        return getApi(RxHttp.get(getBaseUrl() + amountPath))
                .asResponse(Amount.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Uses the public reportPath on its own as the URL and sends uid, loveId and joinStatus as
     * query parameters.
     */
    public Disposable getStringPair(String uid, int loveId, int joinStatus, final ApiCallback<String> callback) {
        return getApi(RxHttp.get(reportPath))
                .add(IStringProcessorImpl.process("", ""), uid)
                .add(IStringProcessorImpl.process("", ""), loveId)
                .add(IStringProcessorImpl.process("", ""), joinStatus)
                .asResponse(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * The uid is concatenated onto personalInfoByPathPrefix with no base URL in front, and the
     * reply is parsed as PersonalInfo.
     */
    public Disposable getPersonalInfoByPath(String uid, final ApiCallback<PersonalInfo> callback) {
        return getApi(RxHttp.get(personalInfoByPathPrefix + uid))
                .asResponse(PersonalInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Reads the user id at call time and sends it with pageNo and pageSize as GET parameters.
     */
    public Disposable getVisitorRecords(int pageNo, int pageSize, final ApiCallback<VisitorRecord> callback) {
        long userId = LoginManager.getUserId();
        return getApi(RxHttp.get(getBaseUrl() + visitorRecordPath))
                .add(IStringProcessorImpl.process("", ""), userId)
                .add(IStringProcessorImpl.process("", ""), pageNo)
                .add(IStringProcessorImpl.process("", ""), pageSize)
                .asResponse(VisitorRecord.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * morePages true selects messageListMorePath and false selects messageListLatestPath. Both are
     * joined to getBaseUrl() and get the same map parameters.
     */
    public Disposable getMessageList(Map<String, String> map, boolean morePages, final ApiCallback<MessageInfo> callback) {
        String url;
        if (morePages) {
            url = getBaseUrl() + messageListMorePath;
        } else {
            url = getBaseUrl() + messageListLatestPath;
        }
        return getApi(RxHttp.get(url))
                .addAll(map).asResponse(MessageInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    public Disposable getLiveDetail(String liveId, Long friendId, final LifecycleCallback<LiveDetailEntityV2> callback) {
        // liveId is always in the map. friendId is turned into a string and added only when it is
        // non-null.
        Map hashMap = new HashMap();
        hashMap.put(IStringProcessorImpl.process("", ""), liveId);
        if (friendId != null) {
            hashMap.put(IStringProcessorImpl.process("", ""), "" + friendId);
        }
        // The current uid is added only when LoginManager reports a login and the cached uid is
        // non-null. This relies on getUserInfo() being non-null whenever isLogin() is true.
        if (LoginManager.isLogin()) {
            Long curUid = LoginManager.getUserInfo().getUid();
            if (curUid != null) {
                hashMap.put(IStringProcessorImpl.process("", ""), "" + curUid);
            }
        }
        return getApi(RxHttp.get(getLiveBaseUrl() + liveDetailPath))
                .addAll(hashMap).asResponse(LiveDetailEntityV2.class).as(RxLife.as(callback.getOwner()))
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Hands back the raw body string through asClass, on the main thread.
     */
    public Disposable getStringNoParam(final ApiCallback<String> callback) {
        return getApi(RxHttp.get(getBaseUrl() + stringNoParamPath))
                .asClass(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * APP_GET_PAY_SWITH_INFO is not declared in this class, so it comes from BaseHttpApi's
     * hierarchy. The reply is parsed as a Boolean.
     */
    public Disposable getPaySwitch(final ApiCallback<Boolean> callback) {
        return getApi(RxHttp.postForm(getBaseUrl() + APP_GET_PAY_SWITH_INFO))
                .asResponse(Boolean.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    /**
     * Sends type to stringListPathB and parses the reply as a list of strings.
     */
    public Disposable getStringList(int type, final ApiCallback<List<String>> callback) {
        return getApi(RxHttp.get(getBaseUrl() + stringListPathB))
                .add(IStringProcessorImpl.process("", ""), type)
                .asResponseList(String.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess,
                        (OnError) errorInfo -> callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
    }

    // Debug builds only: report the logged-in user to the server
    private void logUserInfo(String nickName, String uid) {
        // In non-debug builds the method returns without building a map or sending anything.
        if (DebugUtils.isDebug) {
            Map map = new HashMap<>();
            map.put(IStringProcessorImpl.process("", ""), AppUtils.getDeviceId());
            map.put(IStringProcessorImpl.process("", ""), nickName);
            map.put(IStringProcessorImpl.process("", ""), uid);
            Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", ""));
            // The reply is parsed as a CommonBannerInfo list but only logged, and the Disposable
            // is discarded, so the post cannot be cancelled.
            getApi(RxHttp.postJson(getBaseUrl() + reportLogPath))
                    .addAll(map).asResponseList(CommonBannerInfo.class).subscribeOn(SchedulersUtils.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bannerInfos -> Log.d(IStringProcessorImpl.process("", ""), IStringProcessorImpl.process("", "")),
                            (OnError) errorInfo -> Log.d(IStringProcessorImpl.process("", ""),
                                    IStringProcessorImpl.process("", "") + errorInfo.getErrorMsg()));
        }
    }

    /**
     * Runs on the main thread, because each caller observes on it. The debug report is only
     * started here, since its request subscribes on io, so the callback fires right after it.
     */
    private void notifyLoginUserInfo(ApiCallback<UserInfo> callback, UserInfo userInfo) {
        // A null uid is replaced by a processed constant string. A null userInfo would throw at
        // getNickName(), so this relies on login replies always carrying a UserInfo.
        logUserInfo(userInfo.getNickName(), userInfo.getUid() == null ? IStringProcessorImpl.process("", "") : userInfo.getUid().toString());
        callback.onSuccess(userInfo);
    }
}
