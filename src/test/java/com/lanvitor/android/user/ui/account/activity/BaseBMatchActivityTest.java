/*
 * Tests the full-screen photo preview. Built from an intent that carries image paths and a start
 * position, the activity sets the fullscreen window flag and pages through the photos in a
 * ViewPager that starts at that position. Tapping a page hides both toolbars, and the back view
 * finishes the activity. photo writes real PNG files so every page has an image it can decode.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.lanvitor.android.baselib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The full-screen photo preview.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseBMatchActivityTest {

    /**
     * Writes a 4 by 4 ARGB bitmap into a temporary PNG and returns its path, the form the
     * image_list extra carries.
     */
    private static String photo() throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void showsThePhotosFromThePositionAndTapsToggleTheBars() throws Exception {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo());
        photos.add(photo());
        // Position 1 with two photos must select the second page.
        Intent intent = new Intent().putExtra("position", 1).putStringArrayListExtra("image_list", photos);
        Activity activity = Robolectric.buildActivity(BaseBMatchActivity.class, intent).setup().get();
        // Fullscreen is checked through the window attribute flags once setup has run.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // A single tap on a page hides both the top and the bottom toolbar.
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.top_toolbar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_toolbar).getVisibility());

        activity.findViewById(R.id.tvBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
