package com.lanvitor.android.user.data;

/**
 * A closed order.
 */
public class OrderCloseEntity {
}
