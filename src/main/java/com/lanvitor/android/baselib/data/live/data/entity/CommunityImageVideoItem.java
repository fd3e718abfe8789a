package com.lanvitor.android.baselib.data.live.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One tile of a post's media grid: a picture (1001), a video (1002) or the add tile (1003).
 */
public class CommunityImageVideoItem implements MultiItemEntity {
    public static final int TYPE_IMAGE = 1001;
    public static final int TYPE_VIDEO = 1002;
    public static final int TYPE_ADD = 1003;

    private final int itemType;
    private final String path;

    public CommunityImageVideoItem(int itemType, String path) {
        this.itemType = itemType;
        this.path = path;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getPath() {
        return path;
    }
}
