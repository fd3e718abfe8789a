/*
 * Feeds a ViewPager from a fragment list, page by index. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
 * resumes only the shown page, so BaseFragment's lazy initData waits until a page is shown. The
 * lists are kept by reference.
 */
package com.lanvitor.android.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one per fragment of the list, titled by the list of titles when given.
 */
public class CommonFragmentStateAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;
    /**
     * Null means pages have no titles; otherwise it needs an entry for every fragment.
     */
    private final List<String> titles;

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public CommonFragmentStateAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A shorter titles list makes get throw for the later pages.
        return titles == null ? null : titles.get(position);
    }
}
