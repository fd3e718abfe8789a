package com.lanvitor.android.common.base;

import androidx.fragment.app.Fragment;

import com.lanvitor.android.baselib.R;

/**
 * A screen of a title and one page (layout activity_title_fragment); the back button closes it.
 */
public abstract class TitleFragmentActivity extends TextActivity {

    protected abstract Fragment createFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_fragment;
    }

    @Override
    protected void initView() {
        initTitleBar();
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, createFragment()).commitNow();
        }
    }
}
