package com.lanvitor.android.gjty1.ui.home.bean;

/**
 * A label a publication is tagged with.
 */
public class IndexLableLetterBean {
    private String id;
    private String name;
}
