package com.lanvitor.android.common.base;

import androidx.fragment.app.Fragment;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.widget.CommonTitleBar;

/**
 * A screen of a title and one page (layout activity_title_fragment); the back button closes it.
 */
public abstract class TitleFragmentActivity extends SystemBarActivity {

    protected abstract String getScreenTitle();

    protected abstract Fragment createFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_title_fragment;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getScreenTitle());
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, createFragment()).commitNow();
        }
    }
}
