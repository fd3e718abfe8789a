package com.lanvitor.android.gjty1.ui.home.bean;

/**
 * A category (type) one can publish under.
 */
public class InfoPublishCategoryBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
