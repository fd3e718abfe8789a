package com.lanvitor.android.launcher.entity;

import java.io.Serializable;

/**
 * What a live room's parts are opened with: the room (its UUID names its events), its chat and
 * anchor, the match it shows, and the sizes of its video.
 */
public class LiveRoomParams implements Serializable {
    private String liveUUID;
    private String roomId;
    private String chatId;
    private String anchorId;
    private String matchId;
    private int videoHeight;
    private int screenWidth;

    public String getLiveUUID() {
        return liveUUID;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}
