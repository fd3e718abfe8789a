package com.lanvitor.android.gjty.ui.match.filter;


import com.lanvitor.android.gjty.ui.match.filter.vm.MatchOdsRqFilterVM;

/**
 * The over/under odds page of the match filter: the rows are over/under odds values.
 */
public class MatchOdsDxFilterFragment extends MatchOdsRqFilterFragment {

    public static MatchOdsDxFilterFragment newInstance(int filterType, int status, String date, boolean isFoot) {
        MatchOdsDxFilterFragment fragment = new MatchOdsDxFilterFragment();
        fragment.setArguments(MatchOdsRqFilterFragment.newInstance(filterType, status, date, isFoot).getArguments());
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        getViewModel(MatchOdsRqFilterVM.class).setFilterKind(3);
    }
}
