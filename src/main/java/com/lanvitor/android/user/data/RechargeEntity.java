package com.lanvitor.android.user.data;

/**
 * The answer to a recharge: what the pay SDK needs.
 */
public class RechargeEntity {
}
