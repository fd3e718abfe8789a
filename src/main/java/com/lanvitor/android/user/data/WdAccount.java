package com.lanvitor.android.user.data;

/**
 * A withdrawal account.
 */
public class WdAccount {
}
