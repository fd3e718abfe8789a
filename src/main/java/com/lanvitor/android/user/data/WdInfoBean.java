package com.lanvitor.android.user.data;

/**
 * The withdrawal rules and balance.
 */
public class WdInfoBean {
}
