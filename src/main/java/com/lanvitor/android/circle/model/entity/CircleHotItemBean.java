package com.lanvitor.android.circle.model.entity;

/**
 * One circle: its id, name, logo, header picture and short introduction.
 */
public class CircleHotItemBean {
    public long id;
    public String circleName;
    public String icon;
    public String backgroundMap;
    public String circleBriefIntroduction;
}
