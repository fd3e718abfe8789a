/*
 * Builds one equal-width text tab per ViewPager page and keeps the tabs in step with the pager. A
 * tap moves the pager to that tab's page. Every page change and every new indicator rerun
 * updateTabs, which marks the current tab selected and backs it with the selected indicator, and
 * the others with the unselected one. Nothing is marked until setViewPager stores a pager, and the
 * indicators may be set in either order.
 */
package com.lanvitor.android.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;


/**
 * The tabs of a match's pages, one per page title of the pager's adapter. The current tab is
 * backed with the selected indicator, the others with the unselected one.
 */
public class ScoreInfoTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private boolean snapOnTabClick;
    private Drawable selectedIndicator, unselectedIndicator;

    public ScoreInfoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True switches pages at once on a tab tap, without the scroll.
     */
    public void setSnapOnTabClick(boolean snap) {
        // Read at tap time, so a change also applies to tabs already built.
        snapOnTabClick = snap;
    }

    /**
     * One tab per page, titled by the adapter's page titles.
     */
    public void setViewPager(ViewPager pager) {
        // The pager must already have an adapter; a null page title becomes the text "null".
        PagerAdapter adapter = pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(adapter.getPageTitle(i)));
        }
        setViewPager(pager, titles);
    }

    public void setViewPager(ViewPager pager, List<String> titles) {
        viewPager = pager;
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // A colour state list, so the tab's text colour can follow the selected state set in
            // updateTabs.
            tab.setTextColor(getResources().getColorStateList(com.lanvitor.android.baselib.R.color.score_tab_text, null));

            // Smooth scrolling is the opposite of snapOnTabClick: with snap true the pager jumps
            // straight to the page.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position, !snapOnTabClick));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Each call adds another listener to the pager; earlier ones stay, and each one reruns
        // updateTabs on a page change.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        // Marks the current page at once, since onPageSelected fires only on later changes.
        updateTabs();
    }

    public void setGradientIndicatorDrawable(Drawable drawable) {
        selectedIndicator = drawable;
        updateTabs();
    }

    public void setUnSelectIndicatorDrawable(Drawable drawable) {
        unselectedIndicator = drawable;
        updateTabs();
    }

    private void updateTabs() {
        // Does nothing until setViewPager has stored a pager. A null indicator clears the
        // background of the tabs it applies to.
        for (int i = 0; viewPager != null && i < getChildCount(); i++) {

            // Tab i stands for page i, so with more titles than pages the extra tabs are never
            // selected.
            boolean selected = i == viewPager.getCurrentItem();
            getChildAt(i).setSelected(selected);
            getChildAt(i).setBackground(selected ? selectedIndicator : unselectedIndicator);
        }
    }
}
