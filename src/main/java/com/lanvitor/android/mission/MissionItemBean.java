package com.lanvitor.android.mission;

/**
 * One entry of a task's useList; the screens read nothing from it.
 */
public class MissionItemBean {
}
