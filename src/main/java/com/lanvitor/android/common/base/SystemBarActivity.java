package com.lanvitor.android.common.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.R;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.skin.SkinUpdateManager;

/**
 * Base of the app's screens. onCreate runs the hooks in this order: onBeforeCreate (true stops
 * here), getIntentData, the layout (getLayoutId, or viewBindRootView when that is 0),
 * initImmersionBar, initVM, initView, bindEvent, observeEvent, initData, onAfterCreate.
 * Views given this as their click listener reach processClick.
 */
public abstract class SystemBarActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (onBeforeCreate(savedInstanceState)) {
            return;
        }
        getIntentData();
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(viewBindRootView());
        }
        initImmersionBar();
        initVM();
        initView();
        onViewsReady();
        bindEvent();
        observeEvent();
        initData();
        onAfterCreate(savedInstanceState);
    }

    /**
     * Runs before anything else of the screen; returning true leaves the screen without a layout.
     */
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    protected void onAfterCreate(@Nullable Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();

    /**
     * The screen's root view when getLayoutId() is 0 (view binding screens).
     */
    public View viewBindRootView() {
        return null;
    }

    /**
     * The layout is set in onCreate itself, before initView; screens that say false here rely on it.
     */
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    protected void getIntentData() {
    }

    protected void initVM() {
    }

    protected void initView() {
    }

    /**
     * Runs right after initView, for the bases below in this package.
     */
    void onViewsReady() {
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

    public void bindClick(View view) {
        view.setOnClickListener(this);
    }

    public void bindClick(int id) {
        bindClick(findView(id));
    }

    /**
     * Colours the status and navigation bars and sets the status bar's font for the skin. The
     * title bar, if the screen has one, is kept below the status bar.
     */
    protected void initImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this)
                .statusBarColor(getStatusBarColor())
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(getStatusBarDarkFont());
        if (getCommonTitleBar() != null) {
            bar.titleBar(getCommonTitleBar());
        }
        bar.init();
    }

    protected int getStatusBarColor() {
        return SkinUpdateManager.getInstance().isDarkMode() ? R.color.dark_bg : R.color.white;
    }

    protected int getNavigationBarColor() {
        return getStatusBarColor();
    }

    protected boolean getStatusBarDarkFont() {
        return !SkinUpdateManager.getInstance().isDarkMode();
    }

    protected int getStatusHeight() {
        return StatusBarUtils.getStatusBarHeight(this);
    }

    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    /**
     * The view that shows the page's loading, empty and error states.
     */
    public PlaceholderView getPlaceholderView() {
        return null;
    }

    /**
     * When true, a touch outside the focused text field closes the soft keyboard.
     */
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchHideSoftInput()) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] location = new int[2];
                focus.getLocationOnScreen(location);
                if (ev.getRawX() < location[0] || ev.getRawX() > location[0] + focus.getWidth()
                        || ev.getRawY() < location[1] || ev.getRawY() > location[1] + focus.getHeight()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                    focus.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public Context getContext() {
        return this;
    }

    /**
     * The screen's view model of that class, kept across configuration changes.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(modelClass);
    }

    public void showToastMsgShort(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showToastMsgLong(String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    private void showToast(String message, int duration) {
        if (!TextUtils.isEmpty(message) && !isFinishing()) {
            Toast.makeText(getApplicationContext(), message, duration).show();
        }
    }

    public void showDialogLoading() {
        showDialogLoading(getString(R.string.loading));
    }

    /**
     * A modal loading dialog with the message; a second call only changes the message.
     */
    public void showDialogLoading(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.common_dialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        ((TextView) loadingDialog.findViewById(R.id.tv_loading)).setText(message);
        loadingDialog.show();
    }

    public void hideDialogLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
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

    public void showPageEmpty() {
        showPageEmpty("");
    }

    public void showPageEmpty(String message) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty(message);
        }
    }

    public void showPageError(String message) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(message);
        }
    }

    @Override
    protected void onDestroy() {
        hideDialogLoading();
        super.onDestroy();
    }
}
