package com.lanvitor.android.main.manager;

import android.os.CountDownTimer;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.lanvitor.android.baselib.data.live.data.entity.LuckyPkgParams;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.encrypt.StringChartEncrypt;
import com.lanvitor.android1.IStringProcessorImpl;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;

/**
 * A live room's lucky packages. refresh() asks how many wait to be opened and how long until the
 * next one opens, and counts that time down; start() opens one (leaving full screen first), and
 * the run lasts until the server answers or a touch lands outside. The answers reach the listener
 * while the owner lives.
 */
public class LuckyPkgManager {
    private static final String TAG = "LuckyPkgManager";
    private static final String infoPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");
    private static final String openPath = StringChartEncrypt.textUpperR0 + IStringProcessorImpl.process("", "");

    private final LifecycleOwner owner;
    private final LuckyPkgParams params;
    private final BaseHttpApi api = new BaseHttpApi();
    private LuckyPkgListener listener;
    private CountDownTimer countDownTimer;
    private boolean running;
    private boolean landscape;

    public interface LuckyPkgListener {
        void onCountdown(long time);

        void onRpCountChanged(int count);

        void onFullScreenExit();
    }

    /** The room's packages: how many wait to be opened, and the ms until the next one opens. */
    private static class LuckyPkgInfo {
        int count;
        long countdown;
    }

    public LuckyPkgManager(LifecycleOwner owner, LuckyPkgParams params) {
        this.owner = owner;
        this.params = params;
    }

    public void setListener(LuckyPkgListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        api.getApi(roomRequest(RxHttp.get(infoPath))).asResponse(LuckyPkgInfo.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(owner))
                .subscribe(this::showInfo, e -> Log.w(TAG, "refresh failed: " + e.getMessage()));
    }

    private RxHttp roomRequest(RxHttp http) {
        return http.add(IStringProcessorImpl.process("", ""), params.getRoomId()).add(IStringProcessorImpl.process("", ""), params.getChatId()).add(IStringProcessorImpl.process("", ""), params.getAnchorId());
    }

    private void showInfo(LuckyPkgInfo info) {
        if (listener == null) {
            return;
        }
        listener.onRpCountChanged(info.count);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        listener.onCountdown(Math.max(info.countdown, 0));
        if (info.countdown > 0) {
            countDownTimer = new CountDownTimer(info.countdown, 1000) {
                @Override
                public void onTick(long left) {
                    listener.onCountdown(left);
                }

                @Override
                public void onFinish() {
                    listener.onCountdown(0);
                }
            }.start();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        if (landscape && listener != null) {
            listener.onFullScreenExit();
        }
        running = true;
        api.getApi(roomRequest(RxHttp.postForm(openPath))).asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(owner))
                .subscribe(answer -> {
                    running = false;
                    refresh();
                }, e -> {
                    running = false;
                    Log.w(TAG, "open failed: " + e.getMessage());
                });
    }

    public void onOrientationChanged(Boolean landscape) {
        this.landscape = Boolean.TRUE.equals(landscape);
    }

    /** A touch outside the room's lucky-package views ends the run. */
    public void onTouchOutside() {
        running = false;
    }

    public void release() {
        running = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        listener = null;
    }
}
