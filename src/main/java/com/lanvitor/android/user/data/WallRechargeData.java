package com.lanvitor.android.user.data;

/**
 * A page of the wallet's recharges.
 */
public class WallRechargeData {
}
