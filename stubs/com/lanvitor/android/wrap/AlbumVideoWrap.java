/*
 * Stand-in for the album/video picker wrapper of the app's picker library (not served). It asks
 * the device's content picker for up to max pictures and hands back what a test or run answers
 * the picker's Intent with (read through the Matisse stand-in); a cancelled pick calls cancel().
 */
package com.lanvitor.android.wrap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the album to pick up to max pictures and tells the call what was picked.
 */
public class AlbumVideoWrap {

    public static void open(Activity activity, int max, AlbumVideoCall call) {
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>();
        launcher.add(((ComponentActivity) activity).getActivityResultRegistry().register("album_video",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get(0).unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                        call.cancel();
                        return;
                    }
                    List<Item> items = Matisse.obtainItemResult(data);
                    List<String> paths = Matisse.obtainPathResult(data);
                    items = items.subList(0, Math.min(max, items.size()));
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (Item item : items) {
                        uris.add(item.getContentUri());
                    }
                    call.onResult(new ArrayList<>(paths.subList(0, items.size())), uris, items);
                }));
        launcher.get(0).launch(picker);
    }
}
