package com.lanvitor.android.gjty2.model.entity;

/**
 * Tells the match selection screens to close (finishMatch true).
 */
public class FinishMatchEvent {
    private boolean finishMatch;

    public void setFinishMatch(boolean finishMatch) {
        this.finishMatch = finishMatch;
    }
}
