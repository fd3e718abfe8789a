package com.lanvitor.android.baselib.data;

/**
 * The user's coins and diamonds, as the server sends them.
 */
public class UserWealth {
    public String coin;
    public String diamond;
}
