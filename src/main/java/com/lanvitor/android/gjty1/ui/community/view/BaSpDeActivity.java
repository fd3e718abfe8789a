/*
 * The circle-posting screen. start packs the circle's id, name and icon into the intent, and
 * initView reads the name into the title bar and the icon into the logo view. Any action on the
 * title bar closes the screen.
 */
package com.lanvitor.android.gjty1.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.utils.ImgLoadUtil;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.gjty1.R;

/**
 * The screen for posting in a circle, opened with the circle's id, name and logo, which it shows.
 */
public class BaSpDeActivity extends SystemBarActivity {
    private static final String KEY_CIRCLE_ID = "circle_id";
    private static final String KEY_CIRCLE_NAME = "circle_name";
    private static final String KEY_CIRCLE_ICON = "circle_icon";

    /**
     * Opens the screen; the extra keys must match the ones the screen reads back.
     */
    public static void start(Context context, long circleId, String circleName, String icon) {
        Intent intent = new Intent(context, BaSpDeActivity.class);
        // The id goes in as a long, so a reader must use getLongExtra.
        intent.putExtra(KEY_CIRCLE_ID, circleId);
        intent.putExtra(KEY_CIRCLE_NAME, circleName);
        intent.putExtra(KEY_CIRCLE_ICON, icon);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_publish;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.circle_publish_title_bar);
        titleBar.setCenterTitle(getIntent().getStringExtra(KEY_CIRCLE_NAME));
        // Every title-bar action, whatever its kind, finishes the screen.
        titleBar.setListener((v, action, extra) -> finish());
        ImageView logo = findView(R.id.circle_publish_logo);
        ImgLoadUtil.loadLogo(this, getIntent().getStringExtra(KEY_CIRCLE_ICON), logo);
    }
}
