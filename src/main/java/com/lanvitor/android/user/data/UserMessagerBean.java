package com.lanvitor.android.user.data;

/**
 * A page of the user's system messages.
 */
public class UserMessagerBean {
}
