/*
 * League page of the match filter: the shared filter page with filter kind 1, an extra filterId
 * argument, and the view model kept in a public field for its host.
 */
package com.lanvitor.android.gjty.ui.match.filter;

import android.os.Bundle;

import com.lanvitor.android.gjty.ui.match.filter.vm.MatchOdsRqFilterVM;

/**
 * The league page of the match filter; viewModel tells the screen its filter title.
 */
public class MatchFilterFragment extends MatchOdsRqFilterFragment {
    public MatchOdsRqFilterVM viewModel;

    public static MatchFilterFragment newInstance(int filterType, int filterId, int status, String date) {
        MatchFilterFragment fragment = new MatchFilterFragment();
        Bundle args = MatchOdsRqFilterFragment.newInstance(filterType, status, date, true).getArguments();
        // Added on top of the parent's arguments; the parent factory always gets isFoot true here.
        args.putInt("filterId", filterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchOdsRqFilterVM.class);
        viewModel.setFilterKind(1);
    }
}
