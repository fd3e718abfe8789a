package com.lanvitor.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows pictures from the network in image views. An empty address, or one that gives no
 * picture, leaves the view as it is.
 */
public class ImgLoadUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void loadImage(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null) {
            return;
        }
        Observable.fromCallable(() -> {
                    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                        InputStream body = response.body().byteStream();
                        return BitmapFactory.decodeStream(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageView::setImageBitmap, error -> {
                });
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadTeamLogo(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /**
     * Shows the placeholder until the picture arrives, and keeps it when none does.
     */
    public static void loadWithPlaceholder(Activity activity, String url, ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
        loadImage(activity, url, imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    public static void loadLogo(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }
}
