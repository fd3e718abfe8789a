package com.lanvitor.android.user.data;

/**
 * The answer to a withdrawal.
 */
public class WdData {
}
