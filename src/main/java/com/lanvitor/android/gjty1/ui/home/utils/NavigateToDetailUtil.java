package com.lanvitor.android.gjty1.ui.home.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvitor.android.gjty2.view.ui.activity.ExpertDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the screens that other screens send the user to, and walks a screen's views.
 */
public class NavigateToDetailUtil {

    /**
     * Every view below the given one, depth first.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> views = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.add(group.getChildAt(i));
                views.addAll(getAllChildViews(group.getChildAt(i)));
            }
        }
        return views;
    }

    public static void setCursorDrawable(EditText editText, int drawableResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(drawableResId);
        }
    }

    /**
     * The login screen, by its route.
     */
    public static void toLogin(Context context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context);
    }

    /**
     * The expert's page; from says which screen it is opened from.
     */
    public static void toExpertDetail(Context context, String userId, int from) {
        context.startActivity(new Intent(context, ExpertDetailActivity.class).putExtra("userId", userId).putExtra("from", from));
    }
}
