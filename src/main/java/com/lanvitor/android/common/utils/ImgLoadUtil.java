package com.lanvitor.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads pictures from their URLs into image views, off the main thread. The placeholder, when
 * there is one, shows until the picture arrives, and stays when there is no URL or it fails.
 */
public class ImgLoadUtil {
    private static final String TAG = "ImgLoadUtil";
    private static final OkHttpClient client = new OkHttpClient();

    public static void loadWithPlaceholder(Activity activity, String url, ImageView imageView, int placeholder) {
        imageView.setImageResource(placeholder);
        load(url, imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    public static void loadLogo(Context context, String url, ImageView imageView) {
        load(url, imageView);
    }

    private static void load(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                return BitmapFactory.decodeStream(response.body().byteStream());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageView::setImageBitmap, e -> Log.w(TAG, "Cannot load " + url, e));
    }
}
