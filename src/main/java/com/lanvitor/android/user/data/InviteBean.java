package com.lanvitor.android.user.data;

/**
 * The user's invitation earnings, in cents.
 */
public class InviteBean {
    private int alreadyMoney;

    public int getAlreadyMoney() {
        return alreadyMoney;
    }
}
