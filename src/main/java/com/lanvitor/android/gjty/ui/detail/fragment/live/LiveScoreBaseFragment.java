/*
 * Base screen for a live match: it reads the match id and anchor id from the fragment arguments,
 * asks the shared view model for match details, and builds a tab strip over a ViewPager of child
 * fragments once a subclass's observer receives them. Subclasses supply requestData and buildTabs.
 * On success they call setupTabs, and on failure they call showLoadError. The titles and fragments
 * lists are state shared with subclasses: buildTabs refills both in step, so title i labels
 * fragment i. The placeholder view carries the loading and error states, and its retry button
 * reruns requestData.
 */
package com.lanvitor.android.gjty.ui.detail.fragment.live;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.github.skin.support.content.res.SkinCompatResources;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.base.CommonFragmentStateAdapter;
import com.lanvitor.android.common.utils.DisplayUtil;
import com.lanvitor.android.common.widget.ScoreInfoTabLayout;
import com.lanvitor.android.gjty.R;
import com.lanvitor.android.gjty.data.MatchItemBean;
import com.lanvitor.android.gjty.ui.detail.vm.LiveScoreBaseVM;
import com.lanvitor.android.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：直播赛事页面的基类
 **/
public abstract class LiveScoreBaseFragment extends BaseFragment {

    private PlaceholderView placeholderView;
    private ScoreInfoTabLayout tabLayout;
    protected ViewPager viewPager;
    /**
     * Width taken from the arguments; setupTabs replaces it with the display width when it is zero
     * or below.
     */
    protected int screenWidth;

    protected LiveScoreBaseVM viewModel;
    protected String matchId;
    protected String anchorId;
    protected MatchItemBean matchItem = null;
    /**
     * Defaults to 0, and isPrimaryMode is true only when it is 1.
     */
    protected int tabMode = 0;

    /**
     * Filled by buildTabs in pairs with fragments, so both lists stay the same length and line up
     * by index.
     */
    protected List<String> titles = new ArrayList<>();
    protected List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.c0e;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        tabLayout = findViewById(R.id.slidingTabLayout);
        tabLayout.setSnapOnTabClick(true);

        viewPager = findView(R.id.viewPager);
        viewPager.setOffscreenPageLimit(2);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading page again before re-requesting. The result lands in the
                // same observer, which either rebuilds the tabs or shows the error again.
                showPageLoading();
                requestData();
            }
        });

    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(LiveScoreBaseVM.class);

    }

    @Override
    protected void initData() {
        // Without arguments the ids stay null and getMatchIdInt yields 0, but the request is still
        // sent.
        if (getArguments() != null) {
            matchId = getArguments().getString("matchId");
            anchorId = getArguments().getString("anchorId");
            screenWidth = getArguments().getInt("screenWidth");
        }

        requestData();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * 构造tab列表，同时会清空内部字段
     */
    protected abstract void buildTabs();

    protected abstract void requestData();

    /**
     * Parses matchId. Null or non-numeric text such as "12a" falls back to 0, while "1024" gives
     * 1024.
     */
    protected int getMatchIdInt() {
        int matchIdInt;
        try {
            matchIdInt = Integer.parseInt(matchId);
        } catch (NumberFormatException e) {
            matchIdInt = 0;
            e.printStackTrace();
        }
        return matchIdInt;
    }

    protected boolean isPrimaryMode() {
        return 1 == tabMode;
    }

    /**
     * Only status 200 or 100200 shows the returned message; any other status shows the error page
     * with an empty message.
     */
    protected void showLoadError(int status, String errorMessage) {
        hidePageLoading();
        //只有以下状态码显示返回的提示
        if (status == 200
                || status == 100200) {
            showPageError(errorMessage);
        } else {
            //其他异常统一显示默认错误页
            showPageError("");
        }
    }

    /**
     * 初始化tab，并且设置数据
     */
    protected void setupTabs() {
        // buildTabs must run first, because the adapter takes the freshly filled lists. A new
        // adapter replaces the old one on each successful load.
        buildTabs();
        CommonFragmentStateAdapter fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);

        // Keeps every page alive once it is created; for example, four tabs give a limit of three.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        if (screenWidth <= 0) {
            screenWidth = DisplayUtil.getScreenWidth(getContext());
        }

        // A failure while wiring the tab strip is printed and swallowed, so the loading page is
        // still hidden below.
        try {
            titles.size();
            tabLayout.setViewPager(viewPager);

            tabLayout.setGradientIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.c1l));
            tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.getDrawable(getContext(), R.drawable.fe2));

            VibratorManager.INSTANCE.attachTabVibration(tabLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after buildTabs, so the tabs just built used the id from the arguments; later
        // rebuilds use the id from the match detail.
        if (matchItem != null) {
            this.matchId = "" + matchItem.getMatchId();
        }

        hidePageLoading();
    }

}
