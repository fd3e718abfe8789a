package com.lanvitor.android.user.ui.member.bean;

/**
 * A task the member finished and the growth value it gave.
 */
public class MemberDoneTaskBean {
    private String taskName;
    private String value;

    public String getTaskName() {
        return taskName;
    }

    public String getValue() {
        return value;
    }
}
