/*
 * Shows a world ranking list chosen by the int extra type, which picks both the title and the rank
 * list's argument.
 */
package com.lanvitor.android.gjty.ui.match.score.activity;

import androidx.fragment.app.Fragment;

import com.lanvitor.android.common.base.TitleFragmentActivity;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.ui.match.score.fragment.RankListFragment;

/**
 * The world ranking ("/SCORE/WReActivity") of the type in the int extra "type" (RankType).
 */
public class WReActivity extends TitleFragmentActivity {
    public static class RankType {
        public static final int CLUB = 1;
        public static final int FIFA = 2;
        public static final int FIBA = 3;
    }

    private int getType() {
        // A missing extra falls back to FIFA (2).
        return getIntent().getIntExtra("type", RankType.FIFA);
    }

    @Override
    protected String getScreenTitle() {
        // Titles are indexed from zero, so type 1 reads the first entry and type 3 the third; a
        // type outside the array's range throws.
        return getResources().getStringArray(R.array.world_rank_titles)[getType() - 1];
    }

    @Override
    protected Fragment createFragment() {
        return RankListFragment.withRank(new RankListFragment(), "world", String.valueOf(getType()));
    }
}
