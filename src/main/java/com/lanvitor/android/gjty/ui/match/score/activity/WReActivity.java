package com.lanvitor.android.gjty.ui.match.score.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.score.fragment.RankListFragment;

/**
 * A world ranking: of the int extra "type", one of RankType.
 */
@Route
public class WReActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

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
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(type == RankType.CLUB ? "俱乐部排名" : type == RankType.FIBA ? "FIBA排名" : "FIFA排名");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_world_rank, RankListFragment.newInstance("world", String.valueOf(type))).commit();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }
}
