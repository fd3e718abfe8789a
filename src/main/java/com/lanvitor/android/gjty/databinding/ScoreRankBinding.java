/*
 * Inflates the score_rank layout without a parent and looks up its six child views once, in the
 * constructor, so callers read them as final fields. getRoot returns the RelativeLayout that the
 * caller attaches to the screen.
 */
package com.lanvitor.android.gjty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.widget.ScoreInfoTabLayout;
import com.lanvitor.android.gjty.R;

/**
 * The views of layout score_rank, as view binding gives them.
 */
public final class ScoreRankBinding {
    private final RelativeLayout rootView;
    public final ViewPager viewPager;
    public final ScoreInfoTabLayout tabIndicator;
    public final TextView tvTitle;
    public final ImageView ivBackground;
    public final ImageView ivBack;
    public final PlaceholderView placeholder;

    /**
     * Each field comes from findViewById on the root, so an id that the layout lacks leaves that
     * field null instead of failing here.
     */
    private ScoreRankBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.viewPager);
        tabIndicator = rootView.findViewById(R.id.tabIndicator);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        ivBackground = rootView.findViewById(R.id.ivBackground);
        ivBack = rootView.findViewById(R.id.ivBack);
        placeholder = rootView.findViewById(R.id.placeholder);
    }

    public View getRoot() {
        return rootView;
    }

    public static ScoreRankBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, which
        // the cast needs to be a RelativeLayout.
        return new ScoreRankBinding((RelativeLayout) inflater.inflate(R.layout.score_rank, null, false));
    }
}
