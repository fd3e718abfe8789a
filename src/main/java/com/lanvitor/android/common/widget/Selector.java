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
 * A row (or, with android:orientation="vertical", a column) of text items, one of them selected.
 * A tap on another item selects it and reaches the OnItemClickListener; a tap on the selected one
 * reaches the OnItemReClickListener. setSelectItem selects and tells the OnItemClickListener,
 * setSelectItem2 and setSelectItemNoAction select quietly.
 */
public class Selector extends LinearLayout {
    private OnItemClickListener onItemClickListener;
    private OnItemReClickListener onItemReClickListener;
    private int selected = -1;

    public interface OnItemClickListener {
        void onItemClick(int pos);

        default void onNothingSelected() {
        }
    }

    public interface OnItemReClickListener {
        void onItemReClick(int pos);
    }

    public Selector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        boolean vertical = getOrientation() == VERTICAL;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            if (vertical) {
                item.setPadding(0, padding, 0, padding);
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            } else {
                item.setPadding(padding, 0, padding, 0);
                addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            item.setOnClickListener(v -> onItemTapped(index));
        }
        setSelectItemNoAction(selected);
    }

    /**
     * Selects the item without telling the listeners; a position outside the items selects none.
     */
    public void setSelectItemNoAction(int index) {
        selected = index >= 0 && index < getChildCount() ? index : -1;
        boolean vertical = getOrientation() == VERTICAL;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == selected);
            item.setTextColor(ContextCompat.getColor(getContext(), i == selected ? R.color.colorAccent : R.color.text_second));
            if (vertical) {
                item.setBackgroundColor(i == selected ? 0xFFFFFFFF : 0x00000000);
            }
        }
    }

    public void setSelectItem2(int index) {
        setSelectItemNoAction(index);
    }

    /**
     * Selects the item and tells the OnItemClickListener, or that nothing is selected.
     */
    public void setSelectItem(int index) {
        setSelectItemNoAction(index);
        if (onItemClickListener != null) {
            if (selected < 0) {
                onItemClickListener.onNothingSelected();
            } else {
                onItemClickListener.onItemClick(selected);
            }
        }
    }

    /**
     * The selected position, -1 when none is.
     */
    public int getCurrentSelected() {
        return selected;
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
        setSelectItem(index);
    }
}
