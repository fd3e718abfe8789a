package com.lanvitor.android.user.data;

/**
 * The ticket issued after a phone code check.
 */
public class UserTk {
}
