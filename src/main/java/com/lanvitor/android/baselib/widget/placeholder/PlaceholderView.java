/*
 * A FrameLayout that inflates loading, empty and error states into itself and shows at most one of
 * them. Every public state call goes through show, which makes the chosen state VISIBLE and the
 * others GONE. Passing null to show hides the whole view, and the view also starts hidden.
 */
package com.lanvitor.android.baselib.widget.placeholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;

/**
 * Covers a page while it loads, or when it has nothing to show or failed to load; hidden
 * otherwise. A tap on the error state runs the retry listener.
 */
public class PlaceholderView extends FrameLayout {
    private final View loadingView;
    private final View emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final TextView errorView;

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view, so the ids below are found inside it.
        LayoutInflater.from(context).inflate(R.layout.placeholder_view, this, true);
        loadingView = findViewById(R.id.placeholder_loading);
        emptyView = findViewById(R.id.placeholder_empty);
        emptyImage = findViewById(R.id.placeholder_empty_image);
        emptyText = findViewById(R.id.placeholder_empty_text);
        errorView = findViewById(R.id.placeholder_error);
        setVisibility(GONE);
    }

    private void show(View state) {
        loadingView.setVisibility(state == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(state == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(state == errorView ? VISIBLE : GONE);
        // Hiding the container as well means a null state leaves nothing covering the page.
        setVisibility(state == null ? GONE : VISIBLE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void hideLoading() {
        show(null);
    }

    /**
     * An empty message shows the default text.
     */
    public void showEmpty(String message) {
        // A null or empty message falls back to the placeholder_empty string.
        emptyText.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.placeholder_empty) : message);
        show(emptyView);
    }

    public void showError(String message) {
        // The error state is a single TextView, so its text and the retry tap share one view.
        errorView.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.placeholder_error) : message);
        show(errorView);
    }

    /**
     * Back to hidden, with the default empty image.
     */
    public void reset() {
        // Only the image is restored. The empty and error texts keep their last values until the
        // next showEmpty or showError.
        emptyImage.setImageResource(R.drawable.ic_placeholder_empty);
        show(null);
    }

    public void setEmptyImage(int resId) {

        emptyImage.setImageResource(resId);
    }

    public void setPageErrorRetryListener(OnClickListener listener) {
        // The listener sits on the error text, so only taps on that text retry, and only while it
        // is showing.
        errorView.setOnClickListener(listener);
    }
}
