package com.lanvitor.android.user.data;

/**
 * A live room's details.
 */
public class LiveDetailEntityV2 {
}
