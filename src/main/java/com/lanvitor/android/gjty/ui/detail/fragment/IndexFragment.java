/*
 * Stores the IndexParams as a Serializable under "params", and withMatch adds the match to the
 * same Bundle. The tab text comes from the match, not from the params.
 */
package com.lanvitor.android.gjty.ui.detail.fragment;

import android.os.Bundle;

import com.lanvitor.android.gjty.data.IndexParams;
import com.lanvitor.android.gjty.data.MatchItemBean;

/**
 * The odds of the match the params name.
 */
public class IndexFragment extends MatchTabFragment {

    public static IndexFragment newInstance(IndexParams params, MatchItemBean matchItem) {
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        return withMatch(new IndexFragment(), matchItem, args);
    }
}
