package com.lanvitor.android.user.data;

/**
 * A recharge order.
 */
public class OrderEntity {
}
