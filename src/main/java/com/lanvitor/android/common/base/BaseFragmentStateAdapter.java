package com.lanvitor.android.common.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of a ViewPager, one per fragment of the list, titled by the list of titles when given.
 */
public class BaseFragmentStateAdapter extends CommonFragmentStateAdapter {

    public BaseFragmentStateAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }

    public BaseFragmentStateAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
