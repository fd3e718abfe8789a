package com.lanvitor.android.baselib.data;

import java.io.Serializable;

/**
 * The logged-in user's anchor account, as the server sends it.
 */
public class UserAnchor implements Serializable {
}
