/*
 * Stand-in for the album/video picker wrapper of the app's picker library (not served): what the
 * picker hands back.
 */
package com.lanvitor.android.wrap;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of the album picker: the picked files' paths, addresses and items, or a cancel.
 */
public interface AlbumVideoCall {
    void onResult(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> allList);

    void cancel();
}
