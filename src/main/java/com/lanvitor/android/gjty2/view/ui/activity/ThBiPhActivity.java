/*
 * A text screen for choosing a match: launch passes MaterialMatchSelectParams as "params", the
 * body line depends on its publish flag, and bindEvent ties the screen's closing to the event bus.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.lanvitor.android.common.base.TextActivity;
import com.lanvitor.android.gjty2.model.entity.FinishMatchEvent;
import com.lanvitor.android.gjty2.model.entity.MaterialMatchSelectParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Picking the match to publish material for; it closes when a FinishMatchEvent is posted.
 */
public class ThBiPhActivity extends TextActivity {

    public static void launch(Context context, MaterialMatchSelectParams params) {
        context.startActivity(new Intent(context, ThBiPhActivity.class).putExtra("params", params));
    }

    @Override
    protected String getScreenTitle() {
        return "选择比赛";
    }

    @Override
    protected CharSequence getScreenText() {
        MaterialMatchSelectParams params = (MaterialMatchSelectParams) getIntent().getSerializableExtra("params");
        // Missing params and params with isPublish false both give the plain line.
        return params != null && params.isPublish() ? "选择要发布料的比赛" : "选择比赛";
    }

    @Override
    protected void bindEvent() {
        // The key is the simple class name that EventUtil.post uses, so a FinishMatchEvent posted
        // there closes this screen. Observing with this as owner drops the observer when the
        // screen is destroyed.
        LiveEventBus.get("FinishMatchEvent", FinishMatchEvent.class).observe(this, event -> finish());
    }
}
