package com.lanvitor.android.user.data;

/**
 * A page of the wallet's spending.
 */
public class WallSpendData {
}
