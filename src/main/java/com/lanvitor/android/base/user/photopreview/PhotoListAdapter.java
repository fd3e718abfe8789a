/*
 * Backs a ViewPager with one ImageView per file path, decoding the file when the pager asks for
 * that page and removing the view when it drops the page. Each page's click listener flips both
 * toolbars together, taking the top toolbar's current visibility as the state.
 */
package com.lanvitor.android.base.user.photopreview;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of full-screen photos from local image files. A tap on a photo shows or hides the two
 * toolbars.
 */
public class PhotoListAdapter extends PagerAdapter {
    private final LinearLayout bottomToolbar;
    private final LinearLayout topToolbar;
    private List<String> images = new ArrayList<>();

    public PhotoListAdapter(LinearLayout bottomToolbar, LinearLayout topToolbar) {
        this.bottomToolbar = bottomToolbar;
        this.topToolbar = topToolbar;
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself; a null argument becomes an empty list, so getCount never
        // sees null.
        images = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // decodeFile returns null for a file it cannot read, which leaves that page blank.
        image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
        image.setOnClickListener(v -> {
            // Both bars follow the top bar: if it is visible both become GONE, otherwise both
            // become VISIBLE.
            int visibility = topToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topToolbar.setVisibility(visibility);
            bottomToolbar.setVisibility(visibility);
        });
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }
}
