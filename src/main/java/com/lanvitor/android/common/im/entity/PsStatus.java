package com.lanvitor.android.common.im.entity;

/**
 * A match's live clock as the IM pushes it: status, status code, seconds played (for a
 * counting-down clock, the seconds left), whether the clock runs (1), and the values last posted
 * (old...) so an unchanged clock is not posted again.
 */
public class PsStatus {
    private int matchId;
    private int messageId;
    private int status;
    private int statusCode;
    private long timePlayed;
    private long timeRemaining;
    private int timeRunning;
    private long oldTimePlayed;
    private int oldStatusCode;
    private long updateTimestamp;

    public int getMatchId() {
        return matchId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    public long getTimeRemaining() {
        return timeRemaining;
    }

    public int getTimeRunning() {
        return timeRunning;
    }

    public long getOldTimePlayed() {
        return oldTimePlayed;
    }

    public void setOldTimePlayed(long oldTimePlayed) {
        this.oldTimePlayed = oldTimePlayed;
    }

    public int getOldStatusCode() {
        return oldStatusCode;
    }

    public void setOldStatusCode(int oldStatusCode) {
        this.oldStatusCode = oldStatusCode;
    }

    public long getUpdateTimestamp() {
        return updateTimestamp;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
