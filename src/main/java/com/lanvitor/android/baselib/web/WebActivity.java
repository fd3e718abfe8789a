package com.lanvitor.android.baselib.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvitor.android.baselib.R;
import com.lanvitor.android.common.base.SystemBarActivity;
import com.lanvitor.android.common.widget.CommonTitleBar;

/**
 * Shows a web page in the app, under a title bar with the given title when showTitle is true.
 */
public class WebActivity extends SystemBarActivity {
    private static final String KEY_URL = "url";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SHOW_TITLE = "show_title";

    /**
     * flag and type are the caller's words on the kind of page; this screen shows every page the
     * same way.
     */
    public static void start(Context context, String url, String title, boolean showTitle, boolean flag, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SHOW_TITLE, showTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        CommonTitleBar titleBar = findView(R.id.web_title_bar);
        titleBar.setCenterTitle(getIntent().getStringExtra(KEY_TITLE));
        titleBar.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        titleBar.setListener((v, action, extra) -> finish());
        WebView webView = findView(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
