package com.lanvitor.android.base.user.bean;

/**
 * The answer to a follow or unfollow.
 */
public class AttentionResult {
}
