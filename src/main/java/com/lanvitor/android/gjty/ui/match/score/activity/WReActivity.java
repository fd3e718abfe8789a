package com.lanvitor.android.gjty.ui.match.score.activity;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.score.fragment.RankListFragment;

/**
 * The world ranking ("/SCORE/WReActivity") of the type in the int extra "type" (RankType).
 */
public class WReActivity extends SystemBarActivity {
    public static class RankType {
        public static final int CLUB = 1;
        public static final int FIFA = 2;
        public static final int FIBA = 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_world_rank;
    }

    @Override
    protected void initView() {
        int type = getIntent().getIntExtra("type", RankType.FIFA);
        CommonTitleBar titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getResources().getStringArray(R.array.world_rank_titles)[type - 1]);
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, RankListFragment.withRank(new RankListFragment(), "world", String.valueOf(type)))
                .commit();
    }
}
