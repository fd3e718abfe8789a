package com.lanvitor.android.user.ui.member.bean;

/**
 * One card of the level gallery: the level's name, the value it needs, the progress toward it and
 * a line below. getThisLevel is 2 for a level reached, 0 for the current one, 1 for one above.
 */
public class GallyBean {
    private String level;
    private int currentProgress;
    private int needValue;
    private int getThisLevel;
    private int toNextVlue;
    private String dwonString;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public void setGetThisLevel(int getThisLevel) {
        this.getThisLevel = getThisLevel;
    }

    public void setToNextVlue(int toNextVlue) {
        this.toNextVlue = toNextVlue;
    }

    public String getDwonString() {
        return dwonString;
    }

    public void setDwonString(String dwonString) {
        this.dwonString = dwonString;
    }
}
