/*
 * Keeps the app's instant-messaging connection logged in, as the current user when one has a
 * positive uid and otherwise as the device, and relays accepted chat messages to the rest of the
 * app over LiveEventBus. initService registers four bus observers, takes the client from IMUtils
 * and calls loginIM, which fetches a token matching the client's type and logs in with
 * mILoginCallback. Login results and retries pass as Message codes through mHandler. Logout,
 * user-switch, re-login and gray-message events end in reLolinRyIM or a chat-room rejoin. Incoming
 * messages are checked off the UI thread, mostly by verifyChatMsg, before being posted, and
 * onDestroy removes the observers and all queued handler work.
 */
package com.lanvitor.android1.app.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.baselib.data.live.ChatMsgBody;
import com.lanvitor.android.baselib.entity.LogoutEvent;
import com.lanvitor.android.baselib.utils.AppUtils;
import com.lanvitor.android.baselib.utils.StringParser;
import com.lanvitor.android.common.api.ResourceConfigApi;
import com.lanvitor.android.common.api.SignKeyData;
import com.lanvitor.android.common.api.SignKeyHelper;
import com.lanvitor.android.common.callback.OnUICallback;
import com.lanvitor.android.common.im.GrayImHelper;
import com.lanvitor.android.common.im.ImHttpApi;
import com.lanvitor.android.common.im.RSAUtils;
import com.lanvitor.android.common.im.ThirdImClient;
import com.lanvitor.android.common.im.iminterface.ILoginCallback;
import com.lanvitor.android.common.im.iminterface.IMMessageReceive;
import com.lanvitor.android.common.im.iminterface.IMUtils;
import com.lanvitor.android.common.im.iminterface.IReceiveChatMessageCallBack;
import com.lanvitor.android.common.im.ry.RyImClient;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.service.BaseService;
import com.lanvitor.android.rxjava.RxJavaUtils;
import com.lanvitor.android.rxjava.task.RxAsyncTask;
import com.lanvitor.android1.app.imp.IIMUserOnlineStatusRyStatus;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

public class LiveReplayService extends BaseService {

    public static final String TAG = "LiveReplayService";
    public static final String SERVERNAME = "LiveReplayService";
    public static final String CHANNEL_ID = "com.lanvitor.android.LiveReplayService";

    /** im登陆成功 */
    private static final int LOGIN_SUCEESS = 1;
    /** 加入聊天室失败 */
    private static final int JOIN_ROOM_FAIL = 3;
    /** 融云登入失败*/
    private static final int LOGIN_FAIL_RY = 21;
    /** mqtt登入失败*/
    private static final int LOGIN_FAIL_MQTT = 22;
    /** 融云重新login*/
    private static final int RELOGIN_IM_RY = 41;
    /** mqtt重新login*/
    private static final int RELOGIN_IM_MQTT = 42;
    /**
     * Static, so other code can ask through isRunning whether an instance is between initService
     * and onDestroy without binding to it.
     */
    private static boolean running = false;

    protected ImHttpApi imHttpApi = new ImHttpApi();

    /**
     * Unset until initService copies it from IMUtils, which is why most uses check it for null
     * first.
     */
    private ThirdImClient mThirdImClient;
    /**
     * User behind the current login; cleared on logout and compared by uid to ignore repeated
     * login-success events.
     */
    private UserInfo mUserInfo;

    private Handler mHandler;
    /**
     * Delayed re-login, posted 3 seconds after a logout or user change; a gray-mode login success
     * cancels it with removeCallbacks.
     */
    private Runnable runnable;
    private Observer<LogoutEvent> userExitBeanBusObserver;
    private Observer<UserInfo> userLoginSuccessBusObserver;
    private Observer<UserInfo> reloginBusObserver;
    private Observer<Boolean> iMReceiveGrayMessageObserver;

    public static boolean isRunning() {
        return running;
    }


    /**
     * constructor for Handler on main thread to do job
     */
    public LiveReplayService() {

        // A Handler built with only a Callback uses the looper of the constructing thread, and
        // Android constructs services on the main thread, so every case below runs there; arg1
        // carries the error code for the two failure cases.
        mHandler = new Handler(msg -> {
            switch (msg.what) {
                case LOGIN_FAIL_RY:
                    handleRyLoginFail(msg.arg1);
                    break;
                case LOGIN_FAIL_MQTT:
                    handleMqttLoginFail(msg.arg1);
                    break;
                case JOIN_ROOM_FAIL:
                    break;
                case LOGIN_SUCEESS:
                    LiveEventBus.get("KEY_IMLoginCompleteObserver").post(ThirdImClient.LOGIN_SUCCESS);
                    break;
                case RELOGIN_IM_RY:
                    reLolinRyIM();
                    break;
                case RELOGIN_IM_MQTT:
                    break;
                default:
                    break;
            }
            //返回false，则不会中途拦截，接着向主线程发送处理消息
            return false;
        });

        runnable = new Runnable() {
            @Override
            public void run() {
                try{
                    if (mHandler != null){
                        // Dropping queued RELOGIN_IM_RY first stops a 30-second retry from
                        // handleRyLoginFail from starting a second login right after this one.
                        mHandler.removeMessages(RELOGIN_IM_RY);
                        reLolinRyIM();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        // 用户退出
        userExitBeanBusObserver = event -> {
            Logan.log(TAG, "LogoutEvent 退出");
            // With mUserInfo null, the duplicate check in userLoginSuccessBusObserver cannot
            // match, so the next login event for the same uid is handled.
            mUserInfo = null;
            if (mThirdImClient != null) {
                mThirdImClient.logout();
            }
            // Stops chat messages being relayed until a later login success registers the callback
            // again.
            IMMessageReceive.getInstance().clearCallbacks();
            if (mHandler != null && runnable != null) {
                // The runnable re-reads the user from LoginManager; if it then has no positive
                // uid, loginIM logs in with the device id.
                mHandler.postDelayed(runnable, 3000);
            }
        };

        // 用户登陆成功
        userLoginSuccessBusObserver = userInfo -> {
            Logan.log(TAG, "userLoginSuccessBusObserver 登陆");
            // Same uid as the current user means the event is ignored, so repeated posts do not
            // tear down a working connection.
            if (mUserInfo != null && userInfo != null && mUserInfo.getUid().equals(userInfo.getUid())) {
                Logan.log(TAG, "userLoginSuccessBusObserver 重复用户信息");
                return;
            }
            mUserInfo = userInfo;
            if (mThirdImClient != null) {
                mThirdImClient.logout();
            }
            if (mHandler != null && runnable != null) {
                mHandler.postDelayed(runnable, 3000);
            }
        };

        // 重新登入im
        reloginBusObserver = userInfo -> {
            // Only RongYunIM and JUGGLEIM clients react to this event; for any other type it is
            // ignored.
            if (mThirdImClient != null && (ThirdImClient.RongYunIM == mThirdImClient.getType()
                    || ThirdImClient.JUGGLEIM == mThirdImClient.getType())) {
                try {
                    mThirdImClient.logout();
                    reLolinRyIM();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 收到灰度消息
        iMReceiveGrayMessageObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean rejoin) {
                // In gray mode "1" a connected client only rejoins, while a disconnected one
                // re-logs in and relies on the login callback to rejoin if GrayImHelper still
                // flags it; outside that mode the rejoin's delayed post checks the mode again
                // before posting.
                if ("1".equals(GrayImHelper.getInstance().getGrayMode())) {
                    if (RyImClient.getInstance().isConnected()) {
                        rejoinChatRoom(rejoin);
                        GrayImHelper.getInstance().setNeedRejoin(false);
                        return;
                    }
                    reLolinRyIM();
                } else {
                    rejoinChatRoom(rejoin);
                    GrayImHelper.getInstance().setNeedRejoin(false);
                }
            }
        };
    }

    @Override
    public void initService() {
        // Observers are registered before the login starts so logout or user events arriving while
        // the token request is pending are handled.
        running = true;
        addLiveEventBusObserve();
        mThirdImClient = IMUtils.getInstance().getClient();
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        deleteLiveEventBusObserve();
        // Passing null removes every queued message and Runnable, including the 3-second re-login,
        // 30-second retries and 1-second rejoin posts, so none runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mThirdImClient) {
            mThirdImClient.unObserveUserOnlineStatus();
            mThirdImClient.unObserveChatRoomOnlineStatus();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public String getChannelId() {
        return CHANNEL_ID;
    }

    @Override
    public String getServerName() {
        return SERVERNAME;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private void addLiveEventBusObserve() {
        // observeForever has no lifecycle owner, so each of these must be removed in
        // deleteLiveEventBusObserve with the same key and observer.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observeForever(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).observeForever(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).observeForever(iMReceiveGrayMessageObserver);
    }

    private void deleteLiveEventBusObserve() {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).removeObserver(userExitBeanBusObserver);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginSuccessBusObserver);
        LiveEventBus.get("KEY_RONGYUN_RELOGIN", UserInfo.class).removeObserver(reloginBusObserver);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).removeObserver(iMReceiveGrayMessageObserver);
        IMMessageReceive.getInstance().clearCallbacks();
    }


    private String getIMName() {
        return mThirdImClient.getIMName();
    }

    /** 融云登录 */
    private void loginIM(UserInfo userInfo) {
        try {
            // The online-status observer is registered again on every loginIM call, including each
            // re-login.
            observeUserOnlineStatus();
            String uid = AppUtils.getDeviceId();

            // Example: uid 1234 requests a token for "1234" with isLogin 1; a null user, null uid
            // or uid 0 requests one for the device id with isLogin 0.
            if (userInfo != null
                    && userInfo.getUid() != null
                    && userInfo.getUid() > 0) {
                getIMToken(String.valueOf(userInfo.getUid()), 1);
            } else {
                getIMToken(uid, 0);
            }

        } catch (Exception e) {
            // An exception here is only printed; no retry is queued from this path.
            e.printStackTrace();
        }
    }

    /**
     * @param uid
     * @param isLogin 1是正式用戶，0：匿名用戶
     */
    private void getIMToken(String uid, int isLogin) {
        Logan.log(TAG, "getRongYunToken uid:" + uid + " isLogin:" + isLogin);
        if (mThirdImClient != null) {
            // Logging out first means each token request leads to a fresh login on the client.
            mThirdImClient.logout();
        }
        // RongYunIM clients get a RongYun token; every other type, including a null client, takes
        // the Juggle branch.
        if (mThirdImClient != null && mThirdImClient.getType() == ThirdImClient.RongYunIM) {
            imHttpApi.getRongYunToken(uid, isLogin, new OnUICallback<String>() {
                @Override
                public void onUISuccess(String data) {
                    if (mThirdImClient != null) {
                        Logan.log(TAG, "getRongYunToken onSuccess Login 融云 游客登陆");
                        // The login result arrives asynchronously in mILoginCallback.
                        mThirdImClient.login(null, data, mILoginCallback);
                    }
                }

                @Override
                public void onUIFailed(int errorCode, String error) {
                    // A failed token request is only logged and schedules no retry.
                    Logan.log(TAG, "getRongYunToken onFailed errCode:" + errorCode);
                    if (mThirdImClient != null) {
                        Logan.log(TAG, "getRongYunToken isConnected:" + mThirdImClient.isConnected());
                    }

                }

            });
        } else {
            imHttpApi.getJuggleToken(uid, isLogin, new OnUICallback<String>() {
                @Override
                public void onUISuccess(String data) {
                    if (mThirdImClient != null) {
                        Logan.log(TAG, "getJuggleToken onSuccess Login juggle 游客登陆");
                        mThirdImClient.login(null, data, mILoginCallback);
                    }
                }

                @Override
                public void onUIFailed(int errorCode, String error) {
                    Logan.log(TAG, "getJuggleToken onFailed errCode:" + errorCode);
                    if (mThirdImClient != null) {
                        Logan.log(TAG, "getJuggleToken isConnected:" + mThirdImClient.isConnected());
                    }

                }

            });
        }

    }

    /**
     * Success registers the message callback and saves the login info; the handler notification,
     * runnable cancellation and rejoin happen only when gray mode is "1".
     */
    private ILoginCallback mILoginCallback = new ILoginCallback() {

        @Override
        public void onSuccess(String userId, String token) {
            Logan.log(TAG, "IM login success");
            IMMessageReceive.getInstance().addCallback(mIReceiveChatMessageCallBack);
            mThirdImClient.saveIMLoginInfo(userId, token);

            if ("1".equals(GrayImHelper.getInstance().getGrayMode())) {
                sendHnadlerMessage(LOGIN_SUCEESS, 0);

                if(LiveReplayService.this.mHandler!=null&&LiveReplayService.this.runnable!=null){
                    try {
                        LiveReplayService.this.mHandler.removeCallbacks(LiveReplayService.this.runnable);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                if (GrayImHelper.getInstance().isNeedRejoin()) {
                    // 需要重新加入聊天室
                    rejoinChatRoom(GrayImHelper.getInstance().isNeedRejoin());
                    GrayImHelper.getInstance().setNeedRejoin(false);
                }
            }

        }

        @Override
        public void onFail(int errCode) {
            Logan.log(TAG, "IM login fail code:" + errCode);
            // Failures go through the handler as LOGIN_FAIL_RY whatever the client type, so
            // handleRyLoginFail decides the retry.
            sendHnadlerMessage(LOGIN_FAIL_RY, errCode);

        }
    };


    /**
     * Static, so message checking and posting need no service instance. A type 14 message whose
     * userId equals the logged-in uid as a string, e.g. uid 987 and userId "987", is accepted
     * without verifyChatMsg.
     */
    private static IReceiveChatMessageCallBack mIReceiveChatMessageCallBack = chatMsgBody -> {
        Logan.log(TAG, "chatMsgBody:" + chatMsgBody);

        RxJavaUtils.executeAsyncTask(new RxAsyncTask<ChatMsgBody, Boolean>(chatMsgBody) {

            @Override
            public Boolean doInThread(ChatMsgBody content) {
                if((chatMsgBody.getMsgType()==14)&&LoginManager.getUserInfo()!=null&&chatMsgBody.getUserId().equals(LoginManager.getUserInfo().getUid()+"")){
                    return true;
                }
                boolean result = verifyChatMsg(content);
                if (chatMsgBody != null) {
                    Logan.log(TAG, "验签结果result=" + result + "//content=" + chatMsgBody.toString());
                }
                return result;
            }

            @Override
            public void doInUIThread(Boolean isSucess) {
                // Rejected messages are dropped; only accepted ones reach
                // KEY_IMReceiveChatMessageObserver subscribers.
                if (isSucess) {

                    LiveEventBus.get("KEY_IMReceiveChatMessageObserver").post(chatMsgBody);

                }
            }
        });

    };

    /** 根据错误信息，做相关处理 */
    private void handleRyLoginFail(int arg1) {
        Logan.log(TAG, "handleRyLoginFail code:" + arg1);
        // Codes 2 and 4 fetch a new token at once. Any other code queues RELOGIN_IM_RY only while
        // RyImClient is disconnected; e.g. code 5 while disconnected runs reLolinRyIM 30000 ms
        // later.
        if (2 == arg1 || 4 == arg1) {
            Logan.log(TAG, "handleRyLoginFail 服务端返回的token错误, code" + arg1);
            reLolinRyIM(); //重新获取token并进行登入
        } else {
            //未拿到正确错误码, 30秒进行一次重连
            if (!RyImClient.getInstance().isConnected()) {
                sendMessageDelayed(RELOGIN_IM_RY, 0, 30 * 1000);
            }
        }

    }

    /** mqtt登陆失败 */
    private void handleMqttLoginFail(int arg1) {
        Logan.log(TAG, "handleMqttLoginFail code:" + arg1);
        // Codes 2 and 4 are only logged; other codes queue RELOGIN_IM_MQTT after 30 seconds.
        if (2 == arg1 || 4 == arg1) {
            Logan.log(TAG, "handleMqttLoginFail 服务端返回的token错误, code" + arg1);
        } else {
            //未拿到正确错误码, 30秒进行一次重连
            sendMessageDelayed(RELOGIN_IM_MQTT, 0, 30 * 1000);
        }
    }

    /** 监听用户变化*/
    private void observeUserOnlineStatus() {
        if (mThirdImClient == null) {
            Logan.warn(TAG, "mThirdImClient == null");
            return;
        }
        // The observer is given both the client and this service.
        mThirdImClient.observeUserOnlineStatus(new IIMUserOnlineStatusRyStatus(mThirdImClient, LiveReplayService.this));
    }

    /** 重新登入融云im*/
    private void reLolinRyIM() {
        // Callbacks are cleared so only the next successful login registers one, and the user is
        // re-read from LoginManager, replacing whatever mUserInfo held.
        IMMessageReceive.getInstance().clearCallbacks();
        mUserInfo = LoginManager.getUserInfo();
        loginIM(mUserInfo);
    }

    /** 重新加入聊天室*/
    private void rejoinChatRoom(boolean rejoinChatRoom) {
        // false does nothing; true posts the rejoin event after 1000 ms, and only if gray mode is
        // still "1" at that moment.
        if (rejoinChatRoom) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ("1".equals(GrayImHelper.getInstance().getGrayMode())) {
                        LiveEventBus.get("KEY_IMRejoinChatRoomObserver").post(Boolean.TRUE);
                    }
                }
            }, 1000);

        }
    }

    private void sendHnadlerMessage(int what, int arg1) {
        if (null != mHandler) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            // arg1 is the error code for failure messages and 0 otherwise.
            mHandler.sendMessage(message);
        }
    }

    private void sendMessageDelayed(int what, int arg1, long delayTime) {
        if (null != mHandler) {
            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            // Messages with the same code are not merged, so several failures can queue several
            // retries; the re-login runnable removes pending RELOGIN_IM_RY ones.
            mHandler.sendMessageDelayed(message, delayTime);
        }
    }

    /**
     * 改变融云网络状态调用
     */
    public void handleRongYunStatus(int status) {
        // Codes -1, 0, 1, 2, 3 and 6 are forwarded to KEY_IMStatusChangeObserver; 4 and 5 are only
        // logged, and any other code is ignored.
        Logan.log(TAG, "handleRongYunStatus 融云网络变化：status：" + status);
        switch (status) {
            case -1:
                //无网络
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                Logan.log(TAG, "Network is unavailable.");
                break;
            case 0:
                // 连接成功。
                Logan.log(TAG, "连接成功");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 1:
                // 连接中。
                Logan.log(TAG, "连接中");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 2:
                // 当前用户主动断开链接。
                Logan.log(TAG, "当前用户主动断开链接");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 3:
                // 其他设备登录。
                Logan.log(TAG, "Login on the other device, and be kicked offline.");
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            case 4:
                // Token 错误。
                Logan.log(TAG, "Token incorrect.");
                break;
            case 5:
                //服务端错误
                Logan.log(TAG, "Server invalid.");
                break;
            case 6:
                Logan.log(TAG, "User blocked by admin");
                // 用户被封禁
                LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).post(status);
                break;
            default:
                break;
        }
    }

    /**
     * Null and history messages pass, as do type 2 messages; all others need a valid sign key, a
     * fresh pushTime and a matching RSA signature.
     */
    static boolean verifyChatMsg(ChatMsgBody content) {
        if (content != null && !content.isHistoryMsg()) {
            // 类型2的消息不验签
            if (content.getMsgType() == 2) {
                return true;
            }

            //拿到验签用的signKey
            SignKeyData signKeyData = SignKeyHelper.getInstance().getSignKeyData();
            if (signKeyData != null && signKeyData.isValid()) {

                String signKey = signKeyData.getSignKey();
                long pushTime = StringParser.toLong(content.getPushTime());
                // Freshness rule: pushTime + timeOffset + 10000 must be at least the server time.
                // Example: pushTime 1000000 and offset 500 give 1010500, so server time 1012000
                // rejects the message.
                boolean isSuccess = pushTime + signKeyData.getTimeOffset() + 10 * 1000 >= ResourceConfigApi.getServerTime();
                if (!isSuccess) {
                    Logan.log(TAG, " 消息是否已失效");
                    return false;
                }
                Map<String, String> map = new HashMap<>();

                // Which fields are signed depends on type: 0, 1 and 10 sign content, userId and
                // nickname when non-empty; other types sign content and their type number.
                if (content.getMsgType() == 0
                        || content.getMsgType() == 1
                        || content.getMsgType() == 10) {
                    if (!TextUtils.isEmpty(content.getContent())) {
                        map.put("content", content.getContent());
                    }

                    if (!TextUtils.isEmpty(content.getUserId())) {
                        map.put("userId", content.getUserId());
                    }
                    if (!TextUtils.isEmpty(content.getNickName())) {
                        map.put("nickname", content.getNickName());
                    }

                } else {
                    if (!TextUtils.isEmpty(content.getContent())) {
                        map.put("content", content.getContent());
                    }
                    if (!TextUtils.isEmpty(content.getUserId())) {
                        // "type" is added only when userId is non-empty, even though its value is
                        // the message type.
                        map.put("type", String.valueOf(content.getMsgType()));
                    }
                }
                // pushTime is always part of the signed map, whatever the type.
                map.put("pushTime", content.getPushTime());
                //公钥验签
                String sb = RSAUtils.buildSignContent(map);
                boolean result = RSAUtils.verify(sb, content.getSign(), signKey);
                //类型1的消息只接受内容为"进入直播间"的
                if (result && content.getMsgType() == 1) {

                    if ("进入直播间".equals(content.getContent())) {
                        return true;
                    } else {
                        return false;
                    }
                }
                return result;
            }
            // 没有可用的signKey, 无法验签的消息不接收
            return false;
        }

        // 历史消息等, 不需要验签
        return true;

    }


}
