/*
 * Stand-in for ARouter. ARouter finds its routes by scanning dex files, which
 * Robolectric has none of; here the app registers its routed classes at start, and a path is
 * matched by its last segment, the class's simple name ("/USER/DataAnalyticsActivity"). A path
 * with no registered class is a lost route: it opens nothing. inject() runs the target's
 * <Class>$$ARouter$$Autowired injector.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static Context context;
    private final Map<String, Class<?>> routes = new HashMap<>();

    public static void init(Application application) {
        context = application;
    }

    public static ARouter getInstance() {
        if (context == null) {
            throw new IllegalStateException("ARouter::Init::Invoke init(context) first!");
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void addRoute(Class<?> target) {
        routes.put(target.getSimpleName(), target);
    }

    /**
     * Registers the target under another path as well.
     */
    public void addRoute(String path, Class<?> target) {
        routes.put(name(path), target);
    }

    public Postcard build(String path) {
        return new Postcard(path, routes.get(name(path)));
    }

    public void inject(Object target) {
        try {
            Class<?> injector = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired");
            ((ISyringe) injector.getConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "No injector for " + target.getClass().getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app provides no services, so a service lookup finds nothing.
     */
    public <T> T navigation(Class<? extends T> service) {
        return null;
    }

    public static void logLost(String path) {
        Log.w(TAG, "There is no route matched the path [" + path + "]");
    }
}
