/*
 * Holds the current level and its growth value as parsed from the response that
 * MemberVM.loadMemberLevel requests; it has getters only.
 */
package com.lanvitor.android.user.ui.member.bean;

/**
 * The member's level and growth value.
 */
public class MemberLevelBean {
    private int currentLevel;
    private int currentLevelValue;

    public int getCurrentLevel() {
        return currentLevel;
    }

    public int getCurrentLevelValue() {
        return currentLevelValue;
    }
}
