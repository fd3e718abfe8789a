/*
 * Shows a loading placeholder, asks LiveMatchDetailVM for the match's sport type and then places a
 * score fragment for that sport into a child container. initData starts the request and the
 * observer in bindEvent reacts to the result, so bindEvent must run before a result arrives. The
 * score fragment is built through ARouter from a route chosen by sport type, then swapped in under
 * its class name as tag. A retry on the placeholder error page simply repeats initData.
 */
package com.lanvitor.android.main.liveroom.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.baselib.widget.placeholder.PlaceholderView;
import com.lanvitor.android.common.base.BaseFragment;
import com.lanvitor.android.common.base.BaseRefreshFragment;
import com.lanvitor.android.common.livedata.LiveDataResult;
import com.lanvitor.android.launcher.ParamsUtil;
import com.lanvitor.android.launcher.entity.LiveRoomParams;
import com.lanvitor.android.main.R;
import com.lanvitor.android.main.vm.LiveMatchDetailVM;

public class LiveMatchDetailFragment extends BaseRefreshFragment {
    private LiveMatchDetailVM viewModel;
    private LiveRoomParams liveRoomParams;
    private ViewGroup contentLayout;
    private PlaceholderView placeholderView;


    /**
     * Two separate transactions: the first drops any fragment with the same tag, the second adds
     * the new one. Both allow state loss so a commit after the state is saved does not throw, and
     * any exception is printed and swallowed.
     */
    private void replaceFragment(Fragment fragment, int containerViewId, String tag) {
        try {
            FragmentManager fm = getChildFragmentManager();
            //find
            Fragment oldFragment = fm.findFragmentByTag(tag);
            if (oldFragment != null) {
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.remove(oldFragment);
                transaction.commitAllowingStateLoss();
            }
            //add
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(containerViewId, fragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRetry(View view) {
        // Retrying reruns the whole load: placeholder loading state plus a fresh match-type
        // request.
        initData();
    }

    /**
     * 返回一个实例化对象
     */
    public static LiveMatchDetailFragment newInstance(LiveRoomParams liveRoomParams) {
        // Params go in as a Serializable under "params"; initVM reads them back through
        // ParamsUtil.
        LiveMatchDetailFragment contentFragment = new LiveMatchDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", liveRoomParams);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    protected Fragment createSportFragment(int sportType, String matchId) {
        // Sport codes map as 1 football, 2 basketball, 3 baseball, 5 tennis; each route gets the
        // same match id, anchor id and screen width.
        if (1 == sportType) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreFootballFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", liveRoomParams.getAnchorId())
                    .withInt("screenWidth", liveRoomParams.getScreenWidth())
                    .navigation();
        } else if (2 == sportType) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreBasketballFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", liveRoomParams.getAnchorId())
                    .withInt("screenWidth", liveRoomParams.getScreenWidth())
                    .navigation();

        } else if (3 == sportType) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreBaseballFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", liveRoomParams.getAnchorId())
                    .withInt("screenWidth", liveRoomParams.getScreenWidth())
                    .navigation();
        } else if (5 == sportType) {
            return (BaseFragment) ARouter.getInstance()
                    .build("/SCORE/LiveScoreTennisBallFragment")
                    .withString("matchId", "" + matchId)
                    .withString("anchorId", liveRoomParams.getAnchorId())
                    .withInt("screenWidth", liveRoomParams.getScreenWidth())
                    .navigation();
        }
        // Any other code, for example 4 or 0, falls back to the football route.
        return (BaseFragment) ARouter.getInstance()
                .build("/SCORE/LiveScoreFootballFragment")
                .withString("matchId", "" + matchId)
                .withString("anchorId", liveRoomParams.getAnchorId())
                .withInt("screenWidth", liveRoomParams.getScreenWidth())
                .navigation();
    }

    protected void showSportFragment(int sportType, String matchId) {
        Fragment fragment = createSportFragment(sportType, matchId);
        // Tagging by class name means showing the same sport again replaces the earlier instance
        // of that fragment.
        replaceFragment(fragment, R.id.flContent, fragment.getClass().getName());
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(this::onRetry);
        viewModel.matchTypeData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                // Loading is hidden for every result, including failures, so the page never stays
                // stuck in loading.
                hidePageLoading();
                if (result.isSuccess()) {
                    int sportType = result.getData();
                    // Only a positive sport type reveals the content area; a failure or a zero
                    // type leaves it as it was. Example: success with 2 shows the layout and adds
                    // the basketball fragment to flContent.
                    if (sportType > 0) {
                        contentLayout.setVisibility(View.VISIBLE);
                        showSportFragment(sportType, liveRoomParams.getMatchId());
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_match_detail;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.requestMatchType(liveRoomParams.getMatchId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveMatchDetailVM.class);
        liveRoomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // Missing arguments fall back to empty params, so getMatchId and the other getters are
        // called on an object rather than null.
        if (liveRoomParams == null) {
            liveRoomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        contentLayout = findView(R.id.layout_parent);
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
