package com.lanvitor.android.user.data;

/**
 * A withdrawal account to bind, update or unbind.
 */
public class WdAccountReqBody {
}
