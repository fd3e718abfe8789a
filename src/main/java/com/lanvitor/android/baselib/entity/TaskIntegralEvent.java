package com.lanvitor.android.baselib.entity;

/**
 * Asks the main screen to show the tab, by its MainTab name, where a task is done.
 */
public class TaskIntegralEvent {
    private final String tabName;

    public TaskIntegralEvent(String tabName) {
        this.tabName = tabName;
    }

    public String getTabName() {
        return tabName;
    }
}
