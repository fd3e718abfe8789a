package com.lanvitor.android.mission;

import com.google.gson.annotations.SerializedName;

/**
 * What the add-friend dialog shows: where to add the friend.
 */
public class AddFriendInfo {
    @SerializedName("info")
    private String info;

    public String getInfo() { return info; }
}
