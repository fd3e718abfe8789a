/*
 * Shows a publish-success page that closes by itself after 3 seconds unless the user acts first.
 * The auto-close and the back button both post a FinishMatchEvent and finish. The "publish again"
 * and "scan again" buttons set the view model flag, which stops the timer from posting or
 * finishing. The flag is the only state shared between the click handlers and the timer's thread.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.data.MaterialDetailParams;
import com.lanvitor.android.gjty1.ui.home.listener.OnMultiClickListener;
import com.lanvitor.android.gjty1.ui.home.utils.StatusBarHeightUtil;
import com.lanvitor.android.gjty2.model.entity.FinishMatchEvent;
import com.lanvitor.android.gjty2.model.entity.MaterialMatchSelectParams;
import com.lanvitor.android.gjty2.model.vm.PublishMtlSuccessVM;
import com.lanvitor.android.gjty2.util.EventUtil;

import java.util.Timer;
import java.util.TimerTask;

public class PubArtActivity extends SystemBarActivity {

    /**
     * Read through the view model from the launch intent in initView and passed on to the
     * scan-again screen.
     */
    private String mtlId;

    /**
     * Set from the "from" extra, defaulting to false. Only when true does "publish again" open the
     * match-select screen before closing.
     */
    private boolean fromPublish = false;

    private PublishMtlSuccessVM viewModel;

    private Timer autoFinishTimer;

    public static void launch(Context context, String mtlId, boolean fromPublish) {
        Intent intent = new Intent(context, PubArtActivity.class);
        intent.putExtra("MTL_ID", mtlId);
        intent.putExtra("from", fromPublish);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pub_art;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(PublishMtlSuccessVM.class);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        bindAllClicks();
    }

    @Override
    protected void initView() {
        mtlId = viewModel.getMtlId(getIntent());

        Intent intent = getIntent();
        if (intent != null) {
            fromPublish = intent.getBooleanExtra("from", false);
        }
        findView(R.id.view_title_bot_line).setVisibility(View.VISIBLE);

        StatusBarHeightUtil.setStatusBarHeight(findView(R.id.status_bar_new_tag), getStatusHeight());

        findView(R.id.rl_right_sure).setVisibility(View.GONE);
        ((TextView) findView(R.id.title_bar_title)).setText(getResources().getString(R.string.publish_success));

        // The countdown starts once the views are set up, so the 3 seconds run from initView.
        scheduleAutoFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer.cancel discards the pending task and ends the timer thread, so the auto-close
        // cannot fire after this screen is gone.
        autoFinishTimer.cancel();
    }

    /**
     * After 3000 ms the TimerTask runs on the Timer's own thread. If no button set the flag, it
     * posts FinishMatchEvent and finishes, doing the same as the back button. onDestroy cancels it.
     */
    private void scheduleAutoFinish() {
        try {
            autoFinishTimer = new Timer();
            autoFinishTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!viewModel.isIfNotSendFinish()) {
                        FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                        finishMatchEvent.setFinishMatch(true);
                        EventUtil.post(finishMatchEvent);
                        finish();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindAllClicks() {
        bindBackClick();
        bindAgainButtons();
    }

    private void bindBackClick() {
        findView(R.id.rl_left_back).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // FinishMatchEvent is posted before finishing, as on the auto-close path. The flag
                // keeps the pending timer from posting it again.
                viewModel.setIfNotSendFinish(true);
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.post(finishMatchEvent);
                finish();
            }
        });
    }

    private void bindAgainButtons() {
        findView(R.id.btn_publish_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Without fromPublish this button only closes the page. Either way, no
                // FinishMatchEvent is posted here.
                if (fromPublish) {
                    MaterialMatchSelectParams params = new MaterialMatchSelectParams();
                    params.setPublish(true);
                    ThBiPhActivity.launch(PubArtActivity.this, params);
                }
                viewModel.setIfNotSendFinish(true);
                finish();
            }
        });

        findView(R.id.btn_scan_mtl_again).setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The flag is set before leaving, so the pending timer neither posts a second
                // event nor finishes the page. This handler posts FinishMatchEvent but does not
                // finish this activity itself.
                viewModel.setIfNotSendFinish(true);
                SpPwActivity.launch(PubArtActivity.this, new MaterialDetailParams(mtlId));
                FinishMatchEvent finishMatchEvent = new FinishMatchEvent();
                finishMatchEvent.setFinishMatch(true);
                EventUtil.post(finishMatchEvent);
            }
        });
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        // Touching outside the input does not hide the soft keyboard on this page.
        return false;
    }
}
