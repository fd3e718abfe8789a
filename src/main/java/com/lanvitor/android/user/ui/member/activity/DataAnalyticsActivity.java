/*
 * Screen that hosts MemberLevelDetailFragment under a title bar. Its system bars are styled by the
 * skin's dark mode, and the title bar's left button closes it. It loads no data of its own, which
 * is why initData and initView are empty.
 */
package com.lanvitor.android.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.lanvitor.android.user.databinding.ActivityMemberLevelDetailBinding;
import com.lanvitor.android.user.ui.member.fragment.MemberLevelDetailFragment;

@Route
public class DataAnalyticsActivity extends SystemBarActivity {

    private ActivityMemberLevelDetailBinding binding;

    @Override
    public int getLayoutId() {
        // The content view comes from viewBindRootView instead of a layout id.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityMemberLevelDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        boolean isDarkMode = SkinUpdateManager.getInstance().isDarkMode();

        if (isDarkMode) {
            // Dark mode uses a light status bar font and transparent bars.
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.lanvitor.android.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.lanvitor.android.user.R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .init();

        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        // Every title bar action goes to handleAction.
        binding.titleBar.setListener((view, action, extra) -> handleAction(view, action, extra));
    }

    private void handleAction(View view, int action, String extra) {
        // Only the left button acts; other actions are ignored.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must already be set by viewBindRootView here, or reading the container id fails.
        MemberLevelDetailFragment fragment = MemberLevelDetailFragment.newInstance();
        // A new fragment replaces whatever is in the container on every onCreate, including when
        // the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commit();
    }
}
