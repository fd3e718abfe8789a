package com.lanvitor.android.utils;

import android.util.SparseArray;

/**
 * The league tab (its tag) each sport's score page shows.
 */
public class TagIndexManager {
    private static final TagIndexManager instance = new TagIndexManager();
    private final SparseArray<String> selectedTags = new SparseArray<>();

    public static TagIndexManager getInstance() {
        return instance;
    }

    /**
     * Keeps the tag of the sport's tab; onResume says whether it comes from the page showing again.
     */
    public void setSelectedTag(int sportType, String tag, boolean onResume) {
        selectedTags.put(sportType, tag);
    }
}
