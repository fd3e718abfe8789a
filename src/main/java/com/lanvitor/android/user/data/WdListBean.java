package com.lanvitor.android.user.data;

/**
 * A page of withdrawals.
 */
public class WdListBean {
}
