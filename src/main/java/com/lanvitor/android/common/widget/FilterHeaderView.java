/*
 * Builds a score list's date bar in code. initHeader must run first to create the scrolling row of
 * dates and the calendar button. setDates then fills the row with one MM-dd text per date and
 * selects the given day. Tapping a date marks only that child selected and passes its date and
 * position to the listener. Days are compared through TimeUtils.formatDate, so the time of day
 * plays no part in selection.
 */
package com.lanvitor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A score list's date bar: a row of dates, one of them selected, and a button that picks any date.
 */
public class FilterHeaderView extends LinearLayout {
    /**
     * Created by initHeader and null before it runs, so calling setDates first throws.
     */
    private LinearLayout datesView;
    /**
     * Likewise created by initHeader, so setSelectDateListener must come after it.
     */
    private TextView pickView;
    /**
     * Replaced whole by setDates; the click handlers read this field when tapped.
     */
    private List<MatchDateBean> dates = new ArrayList<>();
    private OnDateItemClickListener listener;

    public interface OnDateItemClickListener {
        void onDateItemClick(MatchDateBean dateBean, int position);
    }

    public static class MatchDateBean {
        private final Date date;

        public MatchDateBean(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initHeader() {
        setGravity(Gravity.CENTER_VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(getContext());
        datesView = new LinearLayout(getContext());
        scroll.addView(datesView);
        // Width 0 with weight 1 lets the scrolling dates take all the width the calendar button
        // leaves.
        addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        pickView = new TextView(getContext());
        pickView.setText("日历");
        pickView.setGravity(Gravity.CENTER);
        pickView.setPadding(24, 0, 24, 0);
        addView(pickView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setDates(List<MatchDateBean> dates, String selectedDate) {
        this.dates = dates;
        datesView.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < dates.size(); i++) {
            // Copied to a final local so each item's click listener keeps its own index.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(format.format(dates.get(i).getDate()));
            item.setGravity(Gravity.CENTER);
            item.setPadding(24, 0, 24, 0);
            // A colour state list, so the text colour can follow the selected state that select
            // sets.
            item.setTextColor(getResources().getColorStateList(R.color.title_bar_right_text, null));
            item.setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    // Reads this.dates at tap time. It is the same list as the argument until
                    // setDates runs again, and that rebuilds these views anyway.
                    listener.onDateItemClick(this.dates.get(position), position);
                }
            });
            datesView.addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Selects the entry on the day parsed from selectedDate; when no entry has that day,
        // nothing is selected.
        selectDate(TimeUtils.parseDate(selectedDate));
    }

    /**
     * Selects the bar's entry of that day, if it has one.
     */
    public void selectDate(Date date) {
        // Every entry with a matching day is selected in turn, and select clears all others each
        // time. With duplicate days, the last of them stays selected.
        String day = TimeUtils.formatDate(date);
        for (int i = 0; i < dates.size(); i++) {
            if (TimeUtils.formatDate(dates.get(i).getDate()).equals(day)) {
                select(i);
            }
        }
    }

    private void select(int position) {
        for (int i = 0; i < datesView.getChildCount(); i++) {
            // Child i matches dates entry i because setDates adds the views in list order.
            datesView.getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectDateListener(OnClickListener listener) {
        // The calendar button's tap goes straight to this listener; the view itself neither picks
        // nor selects a date.
        pickView.setOnClickListener(listener);
    }
}
