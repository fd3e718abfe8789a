package com.lanvitor.android.baselib.api;

/**
 * The match library's left column: the regions, or the esports.
 */
public class MatchLibParentTabAdapter extends MatchLibSubTabAdapter {
}
