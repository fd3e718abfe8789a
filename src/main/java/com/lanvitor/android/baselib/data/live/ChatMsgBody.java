/*
 * Read-only holder of one chat message: there are no setters, so no code here changes its fields
 * once the object is built.
 */
package com.lanvitor.android.baselib.data.live;

/**
 * One chat message of a live room, as the IM service delivers it.
 */
public class ChatMsgBody {
    private int msgType;
    private String userId;
    private String nickName;
    private String content;
    private String sign;
    private String pushTime;
    private boolean historyMsg;

    public int getMsgType() {
        return msgType;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getContent() {
        return content;
    }

    public String getSign() {
        return sign;
    }

    public String getPushTime() {
        return pushTime;
    }

    public boolean isHistoryMsg() {
        return historyMsg;
    }

    @Override
    public String toString() {
        // Leaves out sign; all the other fields are printed, and a null string field shows as the
        // text null.
        return "ChatMsgBody{msgType=" + msgType + ", userId=" + userId + ", nickName=" + nickName
                + ", content=" + content + ", pushTime=" + pushTime + ", historyMsg=" + historyMsg + "}";
    }
}
