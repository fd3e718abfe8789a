package com.lanvitor.android.common.im;

import com.lanvitor.android.common.im.iminterface.IIMUserOnlineStatus;
import com.lanvitor.android.common.im.iminterface.ILoginCallback;

/**
 * The app's connection to its IM service. The IM service itself is not rebuilt here: a login with
 * the token the app server issued counts as connected, and an empty token is refused as a bad
 * token (4).
 */
public class ThirdImClient {
    public static final int RongYunIM = 1;
    public static final int JUGGLEIM = 2;
    /** Posted on the event bus once logged in. */
    public static final int LOGIN_SUCCESS = 1;

    private static final int CONNECTED = 0;
    private static final int LOGGED_OUT = 2;
    private static final int BAD_TOKEN = 4;

    private final int type;
    private final String imName;
    private boolean connected;
    private String imUserId;
    private String imToken;
    private IIMUserOnlineStatus onlineStatus;

    protected ThirdImClient(int type, String imName) {
        this.type = type;
        this.imName = imName;
    }

    public int getType() {
        return type;
    }

    public String getIMName() {
        return imName;
    }

    public boolean isConnected() {
        return connected;
    }

    public void login(String userId, String token, ILoginCallback callback) {
        if (token == null || token.isEmpty()) {
            notifyStatus(BAD_TOKEN);
            callback.onFail(BAD_TOKEN);
            return;
        }
        connected = true;
        notifyStatus(CONNECTED);
        callback.onSuccess(userId, token);
    }

    public void logout() {
        if (connected) {
            connected = false;
            notifyStatus(LOGGED_OUT);
        }
    }

    public void saveIMLoginInfo(String userId, String token) {
        this.imUserId = userId;
        this.imToken = token;
    }

    public void observeUserOnlineStatus(IIMUserOnlineStatus onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void unObserveUserOnlineStatus() {
        this.onlineStatus = null;
    }

    /** No chat room is joined through this client, so there is nothing to stop observing. */
    public void unObserveChatRoomOnlineStatus() {
    }

    private void notifyStatus(int status) {
        if (onlineStatus != null) {
            onlineStatus.onStatusChanged(status);
        }
    }
}
