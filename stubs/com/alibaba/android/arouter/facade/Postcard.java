/*
 * Stand-in for ARouter: a route with the extras to open it with.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Class<?> destination;
    private final Bundle extras = new Bundle();

    public Postcard(String path, Class<?> destination) {
        this.path = path;
        this.destination = destination;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard with(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }


    public Postcard withSerializable(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return navigation(context, -1);
    }

    public void navigation(Activity activity, int requestCode) {
        navigation((Context) activity, requestCode);
    }

    /**
     * Opens the route's screen, or returns a new instance of its fragment. A lost route opens
     * nothing and gives null.
     */
    private Object navigation(Context context, int requestCode) {
        // Unlike ARouter, a lost route here only logs. No degrade service or lost callback is
        // consulted.
        if (destination == null) {
            ARouter.logLost(path);
            return null;
        }
        if (Fragment.class.isAssignableFrom(destination)) {
            try {
                Fragment fragment = (Fragment) destination.getConstructor().newInstance();
                fragment.setArguments(extras);
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + destination.getName(), e);
            }
        }
        // Unlike ARouter, no interceptors run, and the start happens right away on the calling
        // thread.
        Context from = context == null ? ARouter.getContext() : context;
        Intent intent = new Intent(from, destination).putExtras(extras);
        if (from instanceof Activity && requestCode >= 0) {
            ((Activity) from).startActivityForResult(intent, requestCode);
        } else {
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
        }
        return null;
    }
}
