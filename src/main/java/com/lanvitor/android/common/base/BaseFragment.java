package com.lanvitor.android.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;

/**
 * Base of the app's fragments. The view is getLayoutId() inflated; once it exists the hooks run in
 * this order: initVM, initView, bindEvent, observeEvent, then initData, which waits for the first
 * onResume when enableLazyData() is true. Views given this as their click listener reach
 * processClick. Loading dialogs and toasts go through the host screen.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    private boolean dataLoaded;

    /** The fragment with its arguments set, for the newInstance() methods. */
    protected static <T extends Fragment> T withArgs(T fragment, Bundle args) {
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataLoaded = false;
        initVM();
        initView();
        bindEvent();
        observeEvent();
        if (!enableLazyData()) {
            dataLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }

    protected abstract int getLayoutId();

    /**
     * True loads the data when the fragment is first shown rather than when its view is made.
     */
    public boolean enableLazyData() {
        return false;
    }

    protected void initVM() {
    }

    protected void initView() {
    }

    protected void bindEvent() {
    }

    protected void observeEvent() {
    }

    protected void initData() {
    }

    protected void processClick(View view) {
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public <T extends View> T findView(int id) {
        return requireView().findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication())).get(modelClass);
    }

    public PlaceholderView getPlaceholderView() {
        return null;
    }

    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
    }

    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hideLoading();
        }
    }

    public void showPageError(String message) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(message);
        }
    }

    public void showDialogLoading() {
        if (getActivity() instanceof SystemBarActivity) {
            ((SystemBarActivity) getActivity()).showDialogLoading();
        }
    }

    public void hideDialogLoading() {
        if (getActivity() instanceof SystemBarActivity) {
            ((SystemBarActivity) getActivity()).hideDialogLoading();
        }
    }

    public void showToastMsgLong(String message) {
        if (getActivity() instanceof SystemBarActivity) {
            ((SystemBarActivity) getActivity()).showToastMsgLong(message);
        }
    }
}
