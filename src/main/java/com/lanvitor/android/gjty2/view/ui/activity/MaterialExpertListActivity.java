package com.lanvitor.android.gjty2.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;

/**
 * The material experts one can follow.
 */
public class MaterialExpertListActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;

    /**
     * from is the tab of the list to show first.
     */
    public static void launch(Context context, int from) {
        context.startActivity(new Intent(context, MaterialExpertListActivity.class).putExtra("from", from));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle("专家");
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
