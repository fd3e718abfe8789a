package com.lanvitor.android.baselib.data;

/**
 * The logged-in user's anchor account, as the server sends it.
 */
public class UserAnchor {
}
