package com.lanvitor.android.user.data;

/**
 * A page of withdrawal records.
 */
public class RemittanceRecord {
}
