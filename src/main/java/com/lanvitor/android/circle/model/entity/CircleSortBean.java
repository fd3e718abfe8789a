package com.lanvitor.android.circle.model.entity;

import java.io.Serializable;

/**
 * Which posts of a circle a list shows: the circle's id, the list type and the sort order.
 */
public class CircleSortBean implements Serializable {
    public final long id;
    public final String type;
    public final String sort;

    public CircleSortBean(long id, String type, String sort) {
        this.id = id;
        this.type = type;
        this.sort = sort;
    }
}
