package com.lanvitor.android.baselib.data;

/**
 * A gift sent in a live room; a lucky package is one.
 */
public class Gift {
}
