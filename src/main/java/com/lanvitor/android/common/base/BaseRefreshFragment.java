package com.lanvitor.android.common.base;

/**
 * The base of the app's list fragments; they take everything from BaseFragment.
 */
public abstract class BaseRefreshFragment extends BaseFragment {
}
