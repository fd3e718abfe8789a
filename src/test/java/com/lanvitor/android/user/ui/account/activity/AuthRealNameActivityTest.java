/*
 * Tests AuthRealNameActivity as a nickname editor. On opening it asks the server whether the name
 * may change; it then checks input, sends the new name and updates the stored user. open logs in a
 * user named Ann, queues the permission answer and launches the screen. It waits for that first
 * request before returning, so every test starts with the permission state already applied. Later
 * answers are queued on Backend in the order the screen will request them, and the request count
 * shows which sends reached the server.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The change-nickname screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthRealNameActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The sleep gives the asynchronous permission answer time to arrive, and the idle runs its
     * main-thread update before tests read the views.
     */
    private Activity open(Map<String, Object> alterInfo) throws Exception {
        Screens.login("{\"uid\":4,\"nickName\":\"Ann\"}");
        backend.ok(alterInfo);
        AuthRealNameActivity.start(Screens.caller(), LoginManager.getUserInfo());
        Activity activity = Screens.open(AuthRealNameActivity.class);
        backend.take();
        Thread.sleep(100);
        Screens.idle();
        return activity;
    }

    /**
     * Idles the main looper first, so a prompt set by a pending callback is visible.
     */
    private static String prompt(Activity activity) {
        Screens.idle();
        return Screens.text(activity, R.id.tv_no_alter);
    }

    private static void send(Activity activity, String name) {
        ((EditText) activity.findViewById(R.id.cetSetNewName)).setText(name);
        activity.findViewById(R.id.btSend).performClick();
    }

    @Test
    public void showsTheNameAndTheServersRestriction() throws Exception {
        // With updatedNickname false, the input and send button are hidden and the server's prompt
        // text is shown instead.
        Activity activity = open(Map.of("updatedNickname", false, "updateNicknamePrompt", "本月已修改：下月可再改"));
        Backend.until(() -> prompt(activity).equals("本月已修改：下月可再改"));
        assertEquals("Ann", Screens.texts(activity.findViewById(R.id.stvNickName)).get(1));
        assertEquals(View.GONE, activity.findViewById(R.id.btSend).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cetSetNewName).getVisibility());
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tv_no_alter)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // The prompt carries two colour spans: the first is grey, the second uses the theme
        // colour.
        assertEquals(ContextCompat.getColor(activity, R.color.color_a5a5a5), spans[0].getForegroundColor());
        assertEquals(ContextCompat.getColor(activity, R.color.color_theme_color), spans[1].getForegroundColor());
    }

    @Test
    public void typingEnablesSendAndCutsAt24() throws Exception {
        Activity activity = open(Map.of("updatedNickname", true));
        EditText input = activity.findViewById(R.id.cetSetNewName);
        View send = activity.findViewById(R.id.btSend);
        assertFalse(send.isEnabled());
        input.append("ab");
        assertTrue(send.isEnabled());
        assertEquals(1.0f, send.getAlpha(), 0);
        // Appending 30 characters to "ab" stops at 24 in total, so the field's input is capped at
        // 24.
        input.append("c".repeat(30));
        assertEquals(24, input.getText().length());
        // Send is enabled only while there is text, and its alpha is 1.0 when enabled and 0.5 when
        // disabled.
        input.setText("");
        assertFalse(send.isEnabled());
        assertEquals(0.5f, send.getAlpha(), 0);
    }

    @Test
    public void sendChecksFormatLengthAndSameness() throws Exception {
        Activity activity = open(Map.of("updatedNickname", true));
        // Three rejected sends: a name with a space shows the t2 prompt, a single character shows
        // the zw toast, and the unchanged name Ann shows the go prompt. None of them reaches the
        // server, so only the opening request is counted.
        send(activity, "a b");
        assertEquals(activity.getString(R.string.t2), prompt(activity));
        send(activity, "a");
        assertEquals(activity.getString(R.string.zw), Screens.toast());
        send(activity, "Ann");
        assertEquals(activity.getString(R.string.go), prompt(activity));
        assertEquals(1, backend.server.getRequestCount());
    }

    @Test
    public void newNameIsSavedPostedAndTheScreenCloses() throws Exception {
        Activity activity = open(Map.of("updatedNickname", true));
        List<Object> events = new ArrayList<>();
        LiveEventBus.get("KEY_UpdateUserInfo").observeForever(events::add);
        // A valid send makes two requests: a fresh permission check and then the update. Both
        // answers are queued before the tap.
        backend.ok(Map.of("updatedNickname", true)).ok("done");
        send(activity, "Bob");
        backend.take();
        // Three requests in total: the check on open, the recheck and the update.
        Backend.until(() -> backend.server.getRequestCount() == 3);
        // The new name travels as the nickName query parameter.
        assertTrue(backend.take().getPath().endsWith("nickName=Bob"));
        Backend.until(activity::isFinishing);
        assertEquals(activity.getString(R.string.t_), Screens.toast());
        assertEquals("Bob", LoginManager.getUserInfo().getNickName());
        // Exactly one KEY_UpdateUserInfo event is posted for the successful change.
        assertEquals(1, events.size());
    }

    @Test
    public void failedUpdateShowsTheServersMessage() throws Exception {
        Activity activity = open(Map.of("updatedNickname", true));
        backend.ok(Map.of("updatedNickname", true)).fail(500, "名字已被占用");
        send(activity, "Bob");
        // The server's failure message is shown with a leading "*", and the screen stays open.
        Backend.until(() -> prompt(activity).equals("*名字已被占用"));
        assertFalse(activity.isFinishing());
        ((CommonTitleBar) activity.findViewById(R.id.commonTitleBar)).getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
