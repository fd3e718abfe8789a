/*
 * A vertical list view that turns a list of PlayerDataItem rows into one inflated line each,
 * showing a title and a value. setData picks the basics rows, and showRows rebuilds the children
 * for subclasses that pick other rows.
 */
package com.lanvitor.android.gjty3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvitor.android.gjty3.R;
import com.lanvitor.android.gjty3.model.PlayerDataItem;
import com.lanvitor.android.gjty3.model.PlayerDetailInfoData;

import java.util.List;

/**
 * A player's figures, one line each: what it is and its value.
 */
public class PlayerBasicsDataLayout extends LinearLayout {

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(PlayerDetailInfoData data, int matchType) {
        showRows(data.basicsData);
    }

    protected void showRows(List<PlayerDataItem> rows) {
        // Old lines are removed first, so each call replaces the list, and a null list leaves the
        // view empty.
        removeAllViews();
        if (rows == null) {
            return;
        }
        for (PlayerDataItem row : rows) {
            // attachToRoot is false, so the line gets this layout's params but joins it only
            // through addView, after its texts are set.
            LinearLayout line = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_player_data, this, false);
            ((TextView) line.findViewById(R.id.tv_player_data_title)).setText(row.title);
            ((TextView) line.findViewById(R.id.tv_player_data_value)).setText(row.value);
            addView(line);
        }
    }
}
