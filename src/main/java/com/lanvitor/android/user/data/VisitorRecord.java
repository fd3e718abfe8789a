package com.lanvitor.android.user.data;

/**
 * A page of the user's visitors.
 */
public class VisitorRecord {
}
