/*
 * Country page of the match filter: it reuses the shared filter page whole and only switches the
 * view model's filter kind to 4.
 */
package com.lanvitor.android.gjty.ui.match.filter;


import com.lanvitor.android.gjty.ui.match.filter.vm.MatchOdsRqFilterVM;

/**
 * The country and region page of the match filter.
 */
public class MatchFilterCountryFragment extends MatchOdsRqFilterFragment {

    public static MatchFilterCountryFragment newInstance(int filterType, int status, String date, boolean isFoot) {
        MatchFilterCountryFragment fragment = new MatchFilterCountryFragment();
        // Copies the argument Bundle built by the parent's factory, so the parent finds its usual
        // arguments.
        fragment.setArguments(MatchOdsRqFilterFragment.newInstance(filterType, status, date, isFoot).getArguments());
        return fragment;
    }

    @Override
    public void initVM() {
        super.initVM();
        getViewModel(MatchOdsRqFilterVM.class).setFilterKind(4);
    }
}
