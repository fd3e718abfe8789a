package com.lanvitor.android.user.data;

/**
 * One message of a message list: its title, text and time.
 */
public class MesTypeListBeen {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
