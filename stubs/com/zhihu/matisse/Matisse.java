/*
 * Stand-in for the Matisse media picker (the app's fork, not served): it reads a picker's answer,
 * the picked files as the intent's data or clip data.
 */
package com.zhihu.matisse;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class Matisse {

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The picked items; a file's type is told by its name. */
    public static List<Item> obtainItemResult(Intent data) {
        List<Item> items = new ArrayList<>();
        for (Uri uri : uris(data)) {
            items.add(new Item(uri, URLConnection.guessContentTypeFromName(String.valueOf(uri.getPath()))));
        }
        return items;
    }

    /** The paths of the picked files. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris(data)) {
            paths.add(uri.getPath());
        }
        return paths;
    }
}
