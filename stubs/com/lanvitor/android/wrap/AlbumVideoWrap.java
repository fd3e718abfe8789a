/*
 * Stand-in for the album/video picker wrapper of the app's picker library (not served). It asks
 * the device for up to max images through the system's content picker and hands back what comes
 * back: each picked Uri, its file path (for file Uris; null otherwise) and a picker entry. A
 * cancelled pick calls cancel().
 */
package com.lanvitor.android.wrap;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class AlbumVideoWrap {
    private static final int REQUEST_PICK = 0x4a1;

    public static void open(Activity activity, int max, AlbumVideoCall call) {
        PickFragment fragment = new PickFragment();
        fragment.max = max;
        fragment.call = call;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "AlbumVideoWrap").commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Receives the picker's answer for the screen. */
    public static class PickFragment extends Fragment {
        int max;
        AlbumVideoCall call;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                call.cancel();
                return;
            }
            List<Uri> picked = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    picked.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                picked.add(data.getData());
            }
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<Uri> uris = new ArrayList<>();
            List<Item> items = new ArrayList<>();
            for (Uri uri : picked.subList(0, Math.min(max, picked.size()))) {
                uris.add(uri);
                paths.add("file".equals(uri.getScheme()) ? uri.getPath() : null);
                items.add(new Item(uri));
            }
            call.onResult(paths, uris, items);
        }
    }
}
