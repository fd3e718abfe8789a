package com.lanvitor.android.user.data;

/**
 * The wallet balance, in yuan.
 */
public class Amount {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
