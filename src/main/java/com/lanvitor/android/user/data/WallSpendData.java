package com.lanvitor.android.user.data;

/**
 * A page of the wallet's spending, in the form of its recharges.
 */
public class WallSpendData extends WallRechargeData {
}
