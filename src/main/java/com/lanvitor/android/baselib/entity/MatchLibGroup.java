package com.lanvitor.android.baselib.entity;

import java.util.List;

/**
 * A group of the match library's catalog: a region with its competitions, or an esports
 * competition, which is followed as a whole (isFollow 1).
 */
public class MatchLibGroup {
    private long id;
    private String name;
    private boolean isESport;
    private int isFollow;
    private List<MatchLib> list;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isESport() {
        return isESport;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public List<MatchLib> getList() {
        return list;
    }
}
