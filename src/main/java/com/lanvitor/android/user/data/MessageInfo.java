package com.lanvitor.android.user.data;

/**
 * A page of the user's messages.
 */
public class MessageInfo {
}
