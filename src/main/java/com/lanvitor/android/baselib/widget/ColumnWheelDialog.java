/*
 * Shows IWheel items as a vertical list in a full-width dialog pinned to the screen bottom. The
 * dialog keeps the picked index itself: setItems resets it to 0, a tap on a row moves it, and
 * refresh rebuilds the adapter so the picked row turns dark and the others grey. The list's height
 * comes from the text size, row spacing and visible row count. Those three setters therefore take
 * effect only at the next refresh, which setItems or a tap triggers.
 */
package com.lanvitor.android.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;

import jsc.kit.wheel.base.IWheel;

/**
 * A bottom dialog with a title, a column of items to pick one from, and cancel and OK buttons;
 * each button hands its callback the item picked (the first one until another is tapped).
 */
public class ColumnWheelDialog<T extends IWheel> extends Dialog {
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    private final ListView listView;
    private T[] items;
    private int selected;
    /**
     * The number of rows that fit in the list's height. It is read only in refresh.
     */
    private int visibleItemCount = 3;
    private int itemVerticalSpace;
    /**
     * Text size in pixels: 16sp times the display's scaled density, e.g. 16 × 2.0 = 32px.
     */
    private float textSize = 16 * getContext().getResources().getDisplayMetrics().scaledDensity;

    public interface OnClickCallBack<T> {
        boolean onClick(View v, T item);
    }

    public ColumnWheelDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_column_wheel);
        titleView = findViewById(R.id.tv_wheel_title);
        cancelView = findViewById(R.id.tv_wheel_cancel);
        okView = findViewById(R.id.tv_wheel_ok);
        listView = findViewById(R.id.lv_wheel);
        // Each tap rebuilds the adapter, because the row colours are decided only while binding.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            refresh();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    public void setItemVerticalSpace(int space) {
        itemVerticalSpace = space;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setItems(T[] wheelItems) {
        items = wheelItems;
        // A new item array always starts with the first item picked.
        selected = 0;
        refresh();
    }

    private void refresh() {
        listView.setAdapter(new ArrayAdapter<T>(getContext(), 0, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A fresh TextView is built on every getView call; convertView is not reused.
                TextView item = new TextView(getContext());
                item.setText(items[position].getShowText());
                item.setGravity(Gravity.CENTER);
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                item.setPadding(0, itemVerticalSpace / 2, 0, itemVerticalSpace / 2);
                item.setTextColor(position == selected ? Color.parseColor("#222222") : Color.parseColor("#A5A5A5"));
                return item;
            }
        });
        // Estimated row height, e.g. 32px text × 1.4 = 44.8, truncated to 44, plus 20px spacing
        // gives 64px. Three visible rows then make a 192px list.
        int itemHeight = (int) (textSize * 1.4f) + itemVerticalSpace;
        listView.getLayoutParams().height = itemHeight * visibleItemCount;
        listView.requestLayout();
    }

    public void setCancelButton(CharSequence text, OnClickCallBack<T> callBack) {
        cancelView.setText(text);
        // The dialog is not dismissed here. Before any setItems the callback gets null.
        cancelView.setOnClickListener(v -> callBack.onClick(v, items == null ? null : items[selected]));
    }

    public void setOkButton(CharSequence text, OnClickCallBack<T> callBack) {
        okView.setText(text);
        okView.setOnClickListener(v -> callBack.onClick(v, items == null ? null : items[selected]));
    }
}
