package com.lanvitor.android.gjty3.model;

/**
 * One row of the esports lists: a left label (with its icon, when leftDrawable is set), a middle
 * and a right text.
 */
public class CompetetionTeamInfoBean {
    public String leftText;
    public String middleText;
    public String rightText;
    public int leftDrawable;
}
