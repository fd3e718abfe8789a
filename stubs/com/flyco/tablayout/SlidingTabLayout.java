/*
 * Stand-in for FlycoTabLayout (not served): a row of text tabs bound to a ViewPager, with an
 * indicator under the current tab.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.Arrays;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private int selectColor = Color.parseColor("#222222");
    private int unselectColor = Color.parseColor("#888888");
    private Drawable indicatorDrawable;
    private boolean snapOnTabClick;

    /**
     * Reads no tl_ attributes from attrs, unlike the library. Tab padding, text colours and
     * indicator colour stay at the fixed values below until a setter changes them. The library's
     * text colours default to white and translucent white.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#FF6A00"));
    }

    public void setViewPager(ViewPager pager, List<String> titles) {
        viewPager = pager;
        setTitles(titles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }
        });
        updateTabs(pager.getCurrentItem());
    }

    /**
     * The tabs, by their titles; a tap selects the tab, and its page when a pager is bound.
     */
    public void setTitles(List<String> titles) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
            tab.setOnClickListener(v -> {
                if (currentTab != position) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position, !snapOnTabClick);
                    }
                    updateTabs(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabs(viewPager == null ? 0 : viewPager.getCurrentItem());
    }

    public TextView getTitleView(int position) {
        return (TextView) tabs.getChildAt(position);
    }

    /**
     * Marks the tab of that page as the current one.
     */
    public void onPageSelected(int position) {
        updateTabs(position);
    }

    /**
     * Checks neither the titles nor the pager. The library throws IllegalStateException when
     * titles is null or empty, or when its length differs from the pager adapter's page count.
     */
    public void setViewPager(ViewPager pager, String[] titles) {
        setViewPager(pager, Arrays.asList(titles));
    }

    /** True moves to a clicked tab's page at once, without scrolling there. */
    public void setSnapOnTabClick(boolean snap) {
        snapOnTabClick = snap;
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        updateTabs(currentTab);
    }

    public void setTextUnSelectColor(int color) {
        unselectColor = color;
        updateTabs(currentTab);
    }

    /** Draws the indicator with this drawable instead of the plain colour. */
    public void setGradientIndicatorDrawable(int drawableResId) {
        indicatorDrawable = getContext().getDrawable(drawableResId);
        invalidate();
    }

    /**
     * With no pager bound, this still marks the tab, unlike the library, which needs a bound pager
     * here.
     */
    public void setCurrentTab(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabs(position);
    }


    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener tabSelectListener) {
        listener = tabSelectListener;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabs(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setTextColor(i == position ? selectColor : unselectColor);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(currentTab);
        if (tab != null) {
            float left = tab.getLeft() + tab.getWidth() / 4f, right = tab.getRight() - tab.getWidth() / 4f;
            if (indicatorDrawable != null) {
                indicatorDrawable.setBounds((int) left, (int) (getHeight() - 3 * density), (int) right, getHeight());
                indicatorDrawable.draw(canvas);
            } else {
                canvas.drawRect(left, getHeight() - 3 * density, right, getHeight(), indicatorPaint);
            }
        }
    }
}
