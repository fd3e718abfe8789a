/*
 * Shows a list of image paths in a full-screen ViewPager, starting at a given page. The window is
 * made full-screen before creation, initView builds the PhotoListAdapter with the top and bottom
 * toolbars and attaches it, and initData then reads the "image_list" and "position" extras and
 * hands them to showImages. The back text view closes the screen.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lanvitor.android.base.user.photopreview.PhotoListAdapter;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

public class BaseBMatchActivity extends SystemBarActivity {
    private PhotoListAdapter photoAdapter;
    private ViewPager viewPager;
    private int position = 0;
    private ArrayList<String> imageList;

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Setting FLAG_FULLSCREEN here, before the content is set up, hides the status bar for
        // this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.c83;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        LinearLayout bottomToolbar = findViewById(R.id.bottom_toolbar);
        LinearLayout topToolbar = findViewById(R.id.top_toolbar);

        findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = findViewById(R.id.viewpager);
        // The adapter receives both toolbar layouts; this activity does not touch them again.
        photoAdapter = new PhotoListAdapter(bottomToolbar,topToolbar);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(photoAdapter);
        viewPager.setOnClickListener((view) -> {

        });
    }

    @Override
    protected void initData() {
        // A missing position extra starts at the first page.
        position = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("image_list");
        showImages(imageList, position);
    }

    /**
     * Loads the list into the adapter and jumps to the page without animation. It does nothing
     * before initView has created the adapter, so an earlier call drops the images.
     */
    public void showImages(List<String> imageList, int position) {
        if (photoAdapter != null) {
            photoAdapter.setData(imageList);
            viewPager.setCurrentItem(position, false);
        }
    }
}
