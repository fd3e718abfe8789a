/*
 * Hosts the lucky-package button and result dialog over a live room and feeds them from a
 * LuckyPkgManager built in initView. The manager's listener pushes countdown and count changes
 * into the button, while LiveEventBus observers in bindEvent start, refresh or notify the manager
 * and dialog. Every bus key ends with the room's live UUID, so only events for this room arrive.
 * Views registered in viewRefs mark screen areas where a touch-down does not count as a touch
 * outside. initView and bindEvent read liveRoomParams and so rely on initVM having run first.
 */
package com.lanvitor.android.main.liveroom.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.lanvitor.android.baselib.data.Gift;
import com.lanvitor.android.baselib.data.live.data.entity.LuckyPkgParams;
import com.lanvitor.android.baselib.data.live.data.entity.LuckyPkgResult;
import com.lanvitor.android.common.base.BaseRefreshFragment;
import com.lanvitor.android.launcher.ParamsUtil;
import com.lanvitor.android.launcher.entity.LiveRoomParams;
import com.lanvitor.android.main.R;
import com.lanvitor.android.main.manager.LuckyPkgManager;
import com.lanvitor.android.main.vm.LiveLuckyPkgVM;
import com.lanvitor.android.main.widget.LuckyPkgButton;
import com.lanvitor.android.main.widget.LuckyPkgResultDialog;
import com.lanvitor.android.main.widget.ScreenChangeMangerContainer;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveLuckyPkgFragment extends BaseRefreshFragment {
    private LiveLuckyPkgVM viewModel;
    private LiveRoomParams liveRoomParams;
    private ScreenChangeMangerContainer screenChangeContainer;
    private LuckyPkgButton luckyPkgButton;
    private LuckyPkgResultDialog resultDialog;
    //enable touch out invalid
    protected List<WeakReference<View>> viewRefs = new ArrayList<>();
    //rp manager
    private LuckyPkgManager luckyPkgManager;
    /**
     * Callbacks from the manager; the button is updated here rather than by the manager touching
     * views directly.
     */
    private LuckyPkgManager.LuckyPkgListener pkgListener = new LuckyPkgManager.LuckyPkgListener() {
        @Override
        public void onCountdown(long time) {
            if (luckyPkgButton != null) {
                luckyPkgButton.setTime(time);
            }
        }

        @Override
        public void onRpCountChanged(int count) {
            // A hidden button keeps its current count badge state; changes are ignored until it is
            // shown again.
            if (luckyPkgButton.isHidden()) {
                return;
            }
            // Any positive count shows the badge; zero or a negative count hides it.
            if (count > 0) {
                luckyPkgButton.setRpVisibility(View.VISIBLE);
            } else {
                luckyPkgButton.setRpVisibility(View.GONE);
            }
        }

        @Override
        public void onFullScreenExit() {
            // Forwards the manager's full-screen exit to whoever listens on this room's exit key,
            // always posting 0 as the payload.
            LiveEventBus.get("KEY_LIVE_EXIT_FULL_SCREEN_x" + liveRoomParams.getLiveUUID(), Integer.class)
                    .post(0);
        }
    };

    /**
     * Adds a view at most once, compared by identity; null views are dropped.
     */
    private void addWeakView(View view) {
        if (viewRefs == null || view == null) {
            return;
        }
        for (WeakReference<View> ref : viewRefs) {
            if (ref != null && ref.get() == view) {
                return;
            }
        }
        viewRefs.add(new WeakReference<>(view));
    }

    @Override
    protected void bindEvent() {
        // Tapping the button starts the manager only when it is not already running, so repeated
        // taps do not restart it.
        luckyPkgButton.setOnViewClickListener(new LuckyPkgButton.OnViewClickListener() {
            @Override
            public void onClick(View view) {
                if (luckyPkgManager != null && !luckyPkgManager.isRunning()) {
                    luckyPkgManager.start();
                }
            }
        });
        //屏幕方向变化
        LiveEventBus.get("KEY_LIVE_PLAYER_ORIENTATION_CHANGE__" + liveRoomParams.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean landscape) {
                        if (screenChangeContainer != null) {
                            // One orientation change is fanned out to the container, the manager
                            // and the dialog so all three switch layout together.
                            screenChangeContainer.setLandscape(landscape);
                        }
                        if (luckyPkgManager != null) {
                            luckyPkgManager.onOrientationChanged(landscape);
                        }
                        if (resultDialog != null) {
                            resultDialog.setOrientation(landscape);
                        }
                    }
                });
        //发送红包
        LiveEventBus.get("KEY_LIVE_SEND_LUCKY_PKG_" + liveRoomParams.getLiveUUID(), Gift.class)
                .observe(this, new Observer<Gift>() {
                    @Override
                    public void onChanged(Gift gift) {
                        // 重新刷新
                        if (luckyPkgManager != null) {
                            // A gift sent as a lucky package makes the manager reload its state;
                            // the gift itself is not used.
                            luckyPkgManager.refresh();
                        }
                    }
                });
        LiveEventBus.get("KEY_ON_LUCKY_PACKAGE_CLICK_EVENT__" + liveRoomParams.getLiveUUID(), Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean out) {
                        // 开始拆红包
                        if (luckyPkgManager != null && !luckyPkgManager.isRunning()) {
                            luckyPkgManager.start();
                        }
                    }
                });
        // 点击其他位置,隐藏全部ui
        LiveEventBus.get("KEY_LIVE_TOUCH_ACTION_DOWN_" + liveRoomParams.getLiveUUID(), MotionEvent.class)
                .observe(this, new Observer<MotionEvent>() {
                    @Override
                    public void onChanged(MotionEvent event) {
                        if (event == null || event.getAction() != MotionEvent.ACTION_DOWN) {
                            return;
                        }
                        if (luckyPkgManager != null && luckyPkgManager.isRunning()) {
                            // Each live registered view is tested by its window position and size;
                            // bounds are exclusive. Example: a view at (100,200) sized 50x40
                            // covers x 101..149 and y 201..239, so a touch at x=100 counts as
                            // outside.
                            for (WeakReference<View> ref : viewRefs) {
                                if (ref != null && ref.get() != null) {
                                    View displayView = ref.get();
                                    int[] positions = new int[]{0, 0};
                                    displayView.getLocationInWindow(positions);
                                    int left = positions[0];
                                    int top = positions[1];
                                    int bottom = top + displayView.getHeight();
                                    int right = left + displayView.getWidth();
                                    if (event.getX() > left && event.getX() < right &&
                                            event.getY() > top && event.getY() < bottom) {
                                        return;
                                    }
                                }
                            }

                            // Reached only when the touch hit none of the registered views.
                            luckyPkgManager.onTouchOutside();
                        }
                    }
                });
        //添加
        LiveEventBus.get("KEY_LIVE_DETAIL_FILTER_VIEW_" + liveRoomParams.getLiveUUID(), View.class)
                .observeSticky(this, new Observer<View>() {
                    @Override
                    public void onChanged(View view) {
                        addWeakView(view);
                    }
                });
        // 收到红包
        LiveEventBus.get("KEY_LIVE_RECEIVER_LUCKY_PKG__" + liveRoomParams.getLiveUUID(), LuckyPkgResult.class)
                .observe(this, new Observer<LuckyPkgResult>() {
                    @Override
                    public void onChanged(LuckyPkgResult result) {
                        // The dialog is shown with the result's receiver flag and its qz value,
                        // and only when a result is present.
                        if (resultDialog != null && result != null) {
                            resultDialog.show(result.isReceiver(), result.getQz());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_lucky_pkg;
    }

    @Override
    protected void initData() {
        // Registers the button itself so touching it is never treated as a touch outside.
        addWeakView(luckyPkgButton);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveLuckyPkgVM.class);
        liveRoomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // A missing argument falls back to empty params so later getters are called on an object
        // rather than null.
        if (liveRoomParams == null) {
            liveRoomParams = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        screenChangeContainer = findView(R.id.layout_parent);
        // The button is created in code and attached via addChild; its layout params are read back
        // afterwards and given the video height.
        luckyPkgButton = new LuckyPkgButton(getContext());
        screenChangeContainer.addChild(luckyPkgButton);
        ViewGroup.LayoutParams params = luckyPkgButton.getLayoutParams();
        params.height = liveRoomParams.getVideoHeight();
        luckyPkgButton.setLayoutParams(params);
        resultDialog = new LuckyPkgResultDialog(getActivity());

        LuckyPkgParams pkgParams = new LuckyPkgParams();
        pkgParams.setRoomId(liveRoomParams.getRoomId());
        pkgParams.setChatId(liveRoomParams.getChatId());
        pkgParams.setAnchorId(liveRoomParams.getAnchorId());
        // The manager gets only room, chat and anchor ids, and refresh is called once here to load
        // the initial state.
        luckyPkgManager = new LuckyPkgManager(this, pkgParams);
        luckyPkgManager.setListener(pkgListener);
        luckyPkgManager.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The manager is released and the dialog dismissed when the view goes, so neither outlives
        // the layout.
        if (luckyPkgManager != null) {
            luckyPkgManager.release();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }

    @Override
    protected boolean disableDispatchEvent() {
        return false;
    }
}
