/*
 * Test helpers that drive Robolectric activities the way the app does. A screen to call from is
 * built with caller(). started() reads the app's next start request, and open() builds that
 * activity from the same intent and then runs the main looper. Further helpers save a logged-in
 * user, read the latest toast and view texts, and send drag gestures. Every helper that changes
 * the UI ends by idling the main looper, so handlers posted as a result have already run.
 */
package host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.manager.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opening screens the way the app does, and touching them.
 */
public final class Screens {

    /** A screen to start others from. */
    public static Activity caller() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The intent of the last activity the app started, checked to be of that class. */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // start. With no start pending, the assertion fails by comparing the expected class name
        // with null.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the activity the app last asked to start. */
    public static <T extends Activity> T open(Class<T> type) {
        // The activity gets the very intent the app sent, so its extras arrive as the app set
        // them. Because started() takes that intent off the list, a second open needs a second
        // start.
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs only the tasks that are due now. Delayed posts wait until the clock is moved on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void login(String userJson) {
        // The JSON has to match UserInfo's Gson field names. Fields that don't match are left at
        // their defaults.
        LoginManager.saveUserInfo(new Gson().fromJson(userJson, UserInfo.class));
    }

    public static String toast() {
        // Gives null if no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A finger dragged dy pixels down (up when negative) over the view's middle. */
    public static void drag(View view, int dy) {
        drag(view, 0, dy);
    }

    public static void drag(View view, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // All events share down time t. Each later event's time moves on 100 ms per step, so the
        // whole gesture spans 600 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            // The position moves in fifths of the offset. For example, dy = -300 gives y - 60, y -
            // 120, up to y - 300, and ACTION_UP lands on that final point.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 5f, y + dy * i / 5f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /** The texts shown in the group, depth first. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree, including children that are
        // themselves visible. Empty texts are still added, so list positions follow the TextViews.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }
}
