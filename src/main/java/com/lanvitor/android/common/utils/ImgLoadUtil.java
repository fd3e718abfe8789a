package com.lanvitor.android.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows an image from the web or the device (a file path or Uri) in an ImageView. A web image is
 * fetched off the main thread. An empty address, or one that gives no picture, leaves the view as
 * it is.
 */
public class ImgLoadUtil {
    private static final OkHttpClient client = new OkHttpClient();

    public static void loadImage(Context context, String url, ImageView view) {
        if (TextUtils.isEmpty(url) || view == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
            return;
        }
        if (!url.startsWith("http")) {
            view.setImageURI(uri);
            return;
        }

        Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap == null) {
                    throw new IllegalStateException("no image at " + url);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setImageBitmap, error -> {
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
