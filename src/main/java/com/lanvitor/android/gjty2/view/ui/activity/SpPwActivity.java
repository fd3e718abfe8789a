package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.data.MaterialDetailParams;

/**
 * A published material.
 */
public class SpPwActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    public static void launch(Context context, MaterialDetailParams params) {
        context.startActivity(new Intent(context, SpPwActivity.class).putExtra("params", params));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        MaterialDetailParams params = (MaterialDetailParams) getIntent().getSerializableExtra("params");
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle("料详情");
        ((TextView) findView(R.id.tv_text)).setText(params == null ? "" : "料 " + params.getMtlId());
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }
}
