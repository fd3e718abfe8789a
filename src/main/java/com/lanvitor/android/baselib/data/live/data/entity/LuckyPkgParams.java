/*
 * Mutable request holder naming a live room by three string ids. Each id is null until its setter
 * is called, and no code here checks them.
 */
package com.lanvitor.android.baselib.data.live.data.entity;

/**
 * The live room whose lucky packages are asked for.
 */
public class LuckyPkgParams {
    private String roomId;
    private String chatId;
    private String anchorId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }
}
