package com.lanvitor.android.user.data;

/**
 * One tab of the wallet: its name.
 */
public class WalTabList {
    public String name;
}
