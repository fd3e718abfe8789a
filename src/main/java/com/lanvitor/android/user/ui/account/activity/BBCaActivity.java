/*
 * Shows one of two fixed explanation texts chosen by the int "type" extra: 0, which is also used
 * when the extra is missing, selects title z6 with user_login_pass_server_content, and any other
 * value selects title zj with user_login_pass_scree_content. The left title-bar button closes the
 * screen.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

/**
 * 按类型展示说明文字
 */
public class BBCaActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private TextView contentText;
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.fld;
    }

    @Override
    protected void initData() {
        // Setting the title is skipped when the bar has no centre text view, and resource errors
        // there are printed rather than thrown; the content text is set either way.
        type = getIntent().getIntExtra("type", 0);
        TextView tv = titleBar.getCenterTextView();
        if (type == 0) {
            if (tv != null) {
                try {
                    tv.setText(getResources().getString(R.string.z6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentText.setText(getResources().getString(R.string.user_login_pass_server_content));
        } else {
            if (tv != null) {
                try {
                    tv.setText(getResources().getString(R.string.zj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            contentText.setText(getResources().getString(R.string.user_login_pass_scree_content));
        }
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        contentText = findViewById(R.id.tvContent);
    }

    @Override
    protected void processClick(View v) {
    }

    private void onTitleBarAction(View titleBar, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        // The lambda forwards each title-bar event to onTitleBarAction, which reacts only to the
        // left button.
        titleBar.setListener((titleBar, action, extra) -> BBCaActivity.this.onTitleBarAction(titleBar, action, extra));
    }

    /**
     * 启动带参数的Activity
     *
     * @param context
     */
    public static void start(Context context, int type) {
        // Any int can be passed; only 0 selects the first text.
        Intent intent = new Intent();
        intent.setClass(context, BBCaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
