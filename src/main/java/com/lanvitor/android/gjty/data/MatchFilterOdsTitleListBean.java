package com.lanvitor.android.gjty.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of a filter list: its index title (a letter) and its rows.
 */
public class MatchFilterOdsTitleListBean {
    private final String title;
    private final List<Item> items = new ArrayList<>();

    public MatchFilterOdsTitleListBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * A row: a league, odds value or country with how many matches it has, kept when checked.
     */
    public static class Item {
        private String id;
        private String name;
        private String index;
        private int matchCount;
        private boolean checked = true;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIndex() {
            return index;
        }

        public int getMatchCount() {
            return matchCount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
