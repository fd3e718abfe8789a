package com.lanvitor.android.user.data;

/**
 * The wallet balance.
 */
public class Amount {
}
