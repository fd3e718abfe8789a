package com.lanvitor.android.baselib.data;

import java.util.List;

/**
 * One page of a list: its rows and the number of rows in all pages.
 */
public class PageResponse<T> {
    public List<T> list;
    public int total;
}
