/*
 * Serves a ViewPager2 the fragments of a given list, page n being list item n, with as many pages
 * as the list has items.
 */
package com.lanvitor.android.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2, one per fragment of the list.
 */
public class ViewPager2FragmentStateAdapter extends FragmentStateAdapter {
    /**
     * The caller's list itself is kept, not a copy, so the page count follows later changes to its
     * size.
     */
    private final List<Fragment> fragments;

    public ViewPager2FragmentStateAdapter(@NonNull FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than building a new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
