/*
 * A PlayerBasicsDataLayout filled from the player's matchHistory rows. Its one-argument setData
 * overloads the inherited two-argument one and does not override it.
 */
package com.lanvitor.android.gjty3.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvitor.android.gjty3.model.PlayerDetailInfoData;

/**
 * A player's latest matches and their results.
 */
public class PlayerMatchHistoryLayout extends PlayerBasicsDataLayout {

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PlayerDetailInfoData data) {
        showRows(data.matchHistory);
    }
}
