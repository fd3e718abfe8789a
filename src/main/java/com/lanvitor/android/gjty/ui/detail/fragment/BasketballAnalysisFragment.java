/*
 * Built only through withMatch with an empty Bundle, so the one argument it adds is the match,
 * which the tab shows as team names.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;

import com.lanvitor.android.gjty.data.MatchItemBean;

/**
 * The basketball match's analysis.
 */
public class BasketballAnalysisFragment extends MatchTabFragment {

    public static BasketballAnalysisFragment newInstance(MatchItemBean matchItem) {
        return withMatch(new BasketballAnalysisFragment(), matchItem, new Bundle());
    }
}
