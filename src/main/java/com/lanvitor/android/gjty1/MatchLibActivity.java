/*
 * Hosts one MatchLibFragment in its fl_match_lib container.
 */
package com.lanvitor.android.gjty1;

import com.lanvitor.android.common.base.SystemBarActivity;

/**
 * The app's first screen: it shows the match library.
 */
public class MatchLibActivity extends SystemBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_lib;
    }

    @Override
    protected void initView() {
        // On recreation the restored fragment is already there, so this skips adding a second
        // copy; commitNow adds the fragment before initView returns.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_match_lib) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_match_lib, MatchLibFragment.newInstance()).commitNow();
        }
    }
}
