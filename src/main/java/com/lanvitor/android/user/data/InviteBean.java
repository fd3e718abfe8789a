package com.lanvitor.android.user.data;

/**
 * The user's invitation earnings.
 */
public class InviteBean {
}
