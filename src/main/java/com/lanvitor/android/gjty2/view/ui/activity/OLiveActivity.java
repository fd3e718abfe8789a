/*
 * Shows a search screen with a text box that swaps between a history fragment ("TAG_01") and a
 * result fragment ("TAG_02") in one container. A search is sent as a MaterialSpecialSearch event
 * on LiveEventBus, and this activity also observes that event to fill the box and switch to
 * results. Clearing the box returns to history and posts a failed LiveDataResult on the result
 * key. initView must run before bindEvent, because the listeners use the views it looks up.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanvitor.android.baselib.utils.SimpleTextWatcher;
import com.lanvitor.android.baselib.widget.chat.MyEditTextLengthFilter;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.common.statusbar.StatusBarUtils;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty2.model.entity.MaterialSpecialSearch;
import com.lanvitor.android.gjty2.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.lanvitor.android.gjty2.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.lanvitor.android.skin.SkinUpdateManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 搜索页
 *
 */
public class OLiveActivity extends SystemBarActivity {

    private EditText searchInput;
    private ImageView deleteIcon;
    private TextView cancelView;

    /**
     * Only IME_ACTION_SEARCH is handled. It returns true even for blank input, so that key press
     * is consumed either way. Input of only spaces, such as "   ", trims to empty and shows the
     * empty-content toast instead of posting.
     */
    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = searchInput.getText().toString();
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                // The search is not run here: the observer in bindEvent receives this same event,
                // sets the text and switches to the result fragment.
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(text));
            } else {
                showToastMsgLong(getString(R.string.search_content_empty));
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Accepts only a Fragment or an Activity; any other LifecycleOwner, or null, starts nothing.
     * For a Fragment, its host activity is the Intent context, but the Fragment itself starts the
     * activity.
     */
    public static void launch(LifecycleOwner target) {
        if (target == null) {
            return;
        }

        if (target instanceof Fragment){
            Fragment fragment = (Fragment) target;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, OLiveActivity.class));
        }else if (target instanceof Activity){
            Activity activity = (Activity) target;
            activity.startActivity(new Intent(activity, OLiveActivity.class));

        }
    }


    /**
     * Looks up the fragment by tag and creates and adds it only on first use, so each tag maps to
     * one instance. It then hides every fragment and shows the target. Because committed
     * transactions run in order, the show comes after the hides. Unknown tags leave fragment null,
     * so everything is hidden and nothing is shown.
     */
    private void switchFragment(String showTag) {
        if (TextUtils.isEmpty(showTag)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(showTag);
        if (fragment == null) {
            switch (showTag) {
                case "TAG_01":
                    fragment = MaterialSpecialSearchHistoryFragment.newInstance();
                    break;
                case "TAG_02":
                    fragment = MaterialSpecialSearchResultFragment.newInstance();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                fragmentManager.beginTransaction().add(R.id.layout_container, fragment, showTag).commitAllowingStateLoss();
            }
        }

        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragmentTemp : fragments) {
                if (fragmentTemp != null) {
                    fragmentManager.beginTransaction().hide(fragmentTemp).commitAllowingStateLoss();
                }
            }
        }

        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void bindEvent() {
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The delete icon is visible only while the box holds text.
                deleteIcon.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                // Clearing the box, by the delete icon or by hand, goes back to history. The reset
                // posted next has success false, so the observer below does not switch again.
                if (TextUtils.isEmpty(searchInput.getText())) {
                    switchFragment("TAG_01");
                    LiveDataResult reset = new LiveDataResult<>();
                    reset.setSuccess(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(reset);

                }
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> handleEditorAction(v, actionId, event));

        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult liveDataResult) {
                // Only a successful result on this key switches back to history; the failed reset
                // posted above is ignored here.
                if (liveDataResult.isSuccess()) {
                    switchFragment("TAG_01");
                }
            }
        });
        // setFilters replaces the whole filter array, so this length filter is the only one on the
        // box.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        deleteIcon.setOnClickListener(v -> searchInput.setText(""));
        cancelView.setOnClickListener(v -> onCancelClick(v));

        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch materialSpecialSearch) {
                if (materialSpecialSearch != null && !TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
                    if (searchInput != null) {
                        // setText fires afterTextChanged, but the text is non-empty, so the
                        // history reset there is skipped. The cursor is then moved to the end of
                        // the new text.
                        searchInput.setText(materialSpecialSearch.getNickname());
                        searchInput.setSelection(materialSpecialSearch.getNickname().length());
                        switchFragment("TAG_02");
                    }

                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_special_search;
    }

    @Override
    protected void initImmersionBar() {
        //重写状态栏
        if (SkinUpdateManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this)
                    .statusBarColor(com.lanvitor.android.gjty1.R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(com.lanvitor.android.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // The spacer view is sized to the real status bar height so the content starts below the
        // translucent status bar.
        layoutParams.height = statusHeight;
        statusView.setLayoutParams(layoutParams);


        searchInput = findView(R.id.etInput);
        searchInput.setHint(getString(R.string.search_hint));
        deleteIcon = findView(R.id.ivDelete);
        cancelView = findView(R.id.tvCancel);

        // The screen opens on the history fragment.
        switchFragment("TAG_01");
    }
}
