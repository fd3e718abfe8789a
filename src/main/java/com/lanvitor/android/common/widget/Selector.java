package com.lanvitor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A column of items of which one is selected. A tap selects the item and tells the listener;
 * setSelectItem tells it too, setSelectItem2 selects quietly.
 */
public class Selector extends LinearLayout {
    private int selected = -1;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onNothingSelected();
    }

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        selected = -1;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, padding, 0, padding);
            item.setOnClickListener(v -> setSelectItem(position));
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setSelectItem(int position) {
        setSelectItem2(position);
        if (listener != null) {
            if (selected < 0) {
                listener.onNothingSelected();
            } else {
                listener.onItemClick(selected);
            }
        }
    }

    public void setSelectItem2(int position) {
        selected = position >= 0 && position < getChildCount() ? position : -1;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == selected);
            getChildAt(i).setBackgroundColor(i == selected ? 0xFFFFFFFF : 0x00000000);
        }
    }

    /**
     * The selected position, -1 when none is.
     */
    public int getCurrentSelected() {
        return selected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
