package com.lanvitor.android.gjty3.model;

/**
 * How often a league's teams finished first, second and third.
 */
public class CompetetionTeamHonorStatisticsBean {
    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
