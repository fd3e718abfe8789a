package com.lanvitor.android.gjty.ui.match.scorelist.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows built from followed matches, with the ids of the matches followed.
 */
public class CollectionDataHandlerResult {
    public ArrayList<Integer> matchIds;
    public List<MultiItemEntity> items;
}
