package com.lanvitor.android.user.data;

/**
 * The user's purse.
 */
public class PurseData {
}
