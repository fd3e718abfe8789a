package com.lanvitor.android.common.im.iminterface;

import com.lanvitor.android.baselib.data.live.ChatMsgBody;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each chat message the IM client receives to the registered callbacks.
 */
public class IMMessageReceive {
    private static final IMMessageReceive instance = new IMMessageReceive();
    private final List<IReceiveChatMessageCallBack> callbacks = new CopyOnWriteArrayList<>();

    public static IMMessageReceive getInstance() {
        return instance;
    }

    public void addCallback(IReceiveChatMessageCallBack callback) {
        callbacks.add(callback);
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    /** Called by the IM client for each message it receives. */
    public void onReceive(ChatMsgBody chatMsgBody) {
        for (IReceiveChatMessageCallBack callback : callbacks) {
            callback.onReceive(chatMsgBody);
        }
    }
}
