package com.lanvitor.android.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of a circle's posts.
 */
public class CircleDetailListBean {
    private List<CircleItemBeam> list;

    public List<CircleItemBeam> getList() {
        return list;
    }

    /**
     * One post of the list; every post is of the one kind.
     */
    public static class CircleItemBeam implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
