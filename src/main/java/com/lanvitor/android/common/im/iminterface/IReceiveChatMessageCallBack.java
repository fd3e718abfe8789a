package com.lanvitor.android.common.im.iminterface;

import com.lanvitor.android.baselib.data.live.ChatMsgBody;

/**
 * Receives the chat messages the IM service delivers.
 */
public interface IReceiveChatMessageCallBack {
    void onReceive(ChatMsgBody chatMsgBody);
}
