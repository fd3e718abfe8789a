package com.lanvitor.android.user.data;

/**
 * One tab of the wallet.
 */
public class WalTabList {
}
