package com.lanvitor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvitor.android.baselib.R;

import java.util.List;

/**
 * A row of text items, one of them selected. A tap on another item selects it and reaches the
 * OnItemClickListener; a tap on the selected one reaches the OnItemReClickListener.
 */
public class Selector extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemReClickListener onItemReClickListener;
    private int selected = -1;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnItemReClickListener {
        void onItemReClick(int pos);
    }

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setOnClickListener(v -> onItemTapped(index));
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setSelectItemNoAction(selected);
    }

    /**
     * Selects the item without telling the listeners.
     */
    public void setSelectItemNoAction(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == index);
            item.setTextColor(ContextCompat.getColor(getContext(), i == index ? R.color.colorAccent : R.color.text_second));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemReClickListener(OnItemReClickListener listener) {
        onItemReClickListener = listener;
    }

    private void onItemTapped(int index) {
        if (index == selected) {
            if (onItemReClickListener != null) {
                onItemReClickListener.onItemReClick(index);
            }
            return;
        }
        setSelectItemNoAction(index);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(index);
        }
    }
}
