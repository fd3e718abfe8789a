package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty2.model.entity.FinishMatchEvent;
import com.lanvitor.android.gjty2.model.entity.MaterialMatchSelectParams;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Picking the match to publish material for; it closes when a FinishMatchEvent is posted.
 */
public class ThBiPhActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    public static void launch(Context context, MaterialMatchSelectParams params) {
        context.startActivity(new Intent(context, ThBiPhActivity.class).putExtra("params", params));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        MaterialMatchSelectParams params = (MaterialMatchSelectParams) getIntent().getSerializableExtra("params");
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle("选择比赛");
        ((TextView) findView(R.id.tv_text)).setText(params != null && params.isPublish() ? "选择要发布料的比赛" : "选择比赛");
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        LiveEventBus.get("FinishMatchEvent", FinishMatchEvent.class).observe(this, event -> finish());
    }

    @Override
    protected void processClick(View view) {
    }
}
