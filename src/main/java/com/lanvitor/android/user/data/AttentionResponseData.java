package com.lanvitor.android.user.data;

/**
 * The user's follow lists.
 */
public class AttentionResponseData {
}
