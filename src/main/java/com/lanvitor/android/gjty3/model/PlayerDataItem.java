package com.lanvitor.android.gjty3.model;

/**
 * One line of a player's figures: what it is and its value.
 */
public class PlayerDataItem {
    public String title;
    public String value;
}
