/*
 * Opens a URL in a WebView under the shared title bar. Callers go through start, which packs url,
 * title, showTitle and type into the intent extras. The overridden hooks read those extras back:
 * initView sets the title and the bar's visibility, bindEvent makes the bar's left button close
 * the screen, and initData loads the url.
 */
package com.lanvitor.android.baselib.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;

/**
 * Shows a web page under a title bar (hidden when showTitle is false).
 */
public class WebActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private WebView webView;

    /**
     * The extra keys written here must match the ones read in initView and initData.
     */
    public static void start(Context context, String url, String title, boolean showTitle, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * flag is the caller's word on the kind of page; this screen shows every page the same way.
     */
    public static void start(Context context, String url, String title, boolean showTitle, boolean flag, int type) {
        start(context, url, title, showTitle, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        webView = findView(R.id.webView);
        titleBar.setCenterTitle(getIntent().getStringExtra("title"));
        // showTitle defaults to true, so an intent without it keeps the bar visible. GONE also
        // frees the bar's space.
        titleBar.setVisibility(getIntent().getBooleanExtra("showTitle", true) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void bindEvent() {
        // Only the left-button action closes the screen; other actions do nothing.
        titleBar.setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The url is loaded exactly as passed, with no check.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
