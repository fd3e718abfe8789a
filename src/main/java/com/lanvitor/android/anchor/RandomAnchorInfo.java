package com.lanvitor.android.anchor;

import com.google.gson.annotations.SerializedName;

/**
 * An anchor picked at random by the server, whose live room a task sends the user to.
 */
public class RandomAnchorInfo {
    @SerializedName("anchorId")
    private String anchorId;

    public String getAnchorId() {
        return anchorId;
    }
}
