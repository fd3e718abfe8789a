/*
 * Built only through withMatch with an empty Bundle, so the one argument it adds is the match,
 * which the tab shows as team names.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;

import com.lanvitor.android.gjty.data.MatchItemBean;

/**
 * The baseball match's live events.
 */
public class BaseballMatchOutsFragment extends MatchTabFragment {

    public static BaseballMatchOutsFragment newInstance(MatchItemBean matchItem) {
        return withMatch(new BaseballMatchOutsFragment(), matchItem, new Bundle());
    }
}
