package com.lanvitor.android.baselib.api.data;

/**
 * A request to switch to the schedule tab; originSource says where it comes from.
 */
public class TabTypeIndex {
    public int originSource;

}
