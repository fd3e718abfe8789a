package com.lanvitor.android.gjty.ui.match.scorelist.vm;

/**
 * Why a score list loads: quietly, on a pull, with the page loader, on the refresh timer, or for a
 * new filter.
 */
public enum RefreshType {
    NO_LOADING, PULL_LOADING, LOADING, TIMER_LOADING, FILTER_LOADING
}
