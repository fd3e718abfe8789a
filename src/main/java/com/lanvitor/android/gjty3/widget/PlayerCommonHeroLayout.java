package com.lanvitor.android.gjty3.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvitor.android.baselib.data.MatchEnum;
import com.lanvitor.android.gjty3.model.PlayerDetailInfoData;

/**
 * The heroes a player plays most, with how often. CS has no heroes: there it is hidden.
 */
public class PlayerCommonHeroLayout extends PlayerBasicsDataLayout {

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(PlayerDetailInfoData data, int matchType) {
        setVisibility(matchType == MatchEnum.CS.code ? GONE : VISIBLE);
        showRows(data.commonHeroes);
    }
}
