/*
 * Stand-in for the album/video picker wrapper of the app's picker library (not served): what the
 * picker hands back.
 */
package com.lanvitor.android.wrap;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public interface AlbumVideoCall {
    void onResult(ArrayList<String> paths, ArrayList<Uri> uris, List<Item> items);

    void cancel();
}
