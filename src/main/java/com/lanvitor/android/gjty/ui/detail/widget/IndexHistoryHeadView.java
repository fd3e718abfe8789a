/*
 * Inflates its layout into itself as a vertical LinearLayout and keeps the bookmaker view, the
 * type view and nine column views. Titles, rates and values each hold three views in the order of
 * their 0, x and 1 ids. The public setters write text straight into those views.
 */
package com.lanvitor.android.gjty.ui.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.gjty.R;

/**
 * The head of an odds history: the bookmaker (tap to change it), the index type, and three
 * columns of titles, rates and odds values.
 */
public class IndexHistoryHeadView extends LinearLayout {
    private final TextView companyView;
    private final TextView typeView;
    private final TextView[] titles, rates, values;

    public IndexHistoryHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the inflated views under this view, which is why the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_index_history_head, this, true);
        companyView = findViewById(R.id.tv_head_company);
        typeView = findViewById(R.id.tv_head_type);
        titles = new TextView[]{findViewById(R.id.tv_head_title0), findViewById(R.id.tv_head_titlex), findViewById(R.id.tv_head_title1)};
        rates = new TextView[]{findViewById(R.id.tv_head_rate0), findViewById(R.id.tv_head_ratex), findViewById(R.id.tv_head_rate1)};
        values = new TextView[]{findViewById(R.id.tv_head_value0), findViewById(R.id.tv_head_valuex), findViewById(R.id.tv_head_value1)};
    }

    public void setCompanyName(String name) {
        companyView.setText(name);
    }

    public void setTypeName(String name) {
        typeView.setText(name);
    }

    /**
     * Of all the views here, only the bookmaker name gets a click listener.
     */
    public void setCompanyClickListener(OnClickListener listener) {
        companyView.setOnClickListener(listener);
    }

    public void setTitles(String title0, String titlex, String title1) {
        set(titles, title0, titlex, title1);
    }

    public void setRates(String rate0, String ratex, String rate1) {
        set(rates, rate0, ratex, rate1);
    }

    public void setValues(String value0, String valuex, String value1) {
        set(values, value0, valuex, value1);
    }

    /**
     * Writes texts[i] into views[i], and a null text shows "--". Each caller passes exactly three
     * texts for the three views; fewer texts would throw ArrayIndexOutOfBoundsException.
     */
    private static void set(TextView[] views, String... texts) {
        for (int i = 0; i < views.length; i++) {
            views[i].setText(texts[i] == null ? "--" : texts[i]);
        }
    }
}
