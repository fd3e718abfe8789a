/*
 * Drives the two publish screens, the article editor MainActivity and the video screen
 * MobLiveActivity, under Robolectric against a local backend. open() queues a one-entry category
 * reply, builds the screen and waits until the category list has loaded, because the type dialog
 * is filled from that list. The tests type text, answer media pickers with temp files, publish,
 * and check the multipart upload, the article body and the toasts. They also check that drafts are
 * stored under SpUtil keys on leaving and are cleared when discarded or empty.
 */
package com.lanvitor.android.gjty1.ui.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.gjty1.R;
import com.lanvitor.android.gjty1.ui.home.widget.bfrich.RichTextEditor;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishScreensTest {
    @Rule
    public Backend backend = new Backend();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The type choice is an AlertDialog. The looper is idled before the click so the dialog
     * exists, and after it so the click's effects have run.
     */
    private static void pickFirst() {
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    private <T extends PublishBaseActivity> ActivityController<T> open(Class<T> type) throws Exception {
        backend.ok(List.of(Map.of("code", "c1", "name", "足球")));
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        backend.take();
        Backend.until(() -> !controller.get().getCategoryList().isEmpty());
        return controller;
    }

    @Test
    public void articleIsTypedGetsImagesAndIsPublished() throws Exception {
        List<Boolean> refreshed = new ArrayList<>();
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).observeForever(refreshed::add);
        MainActivity activity = open(MainActivity.class).get();
        View publish = activity.findViewById(R.id.tv_publish_submit);
        // Publish stays disabled after the title is typed and only enables once a category is also
        // chosen.
        assertFalse(publish.isEnabled());
        ((EditText) activity.findViewById(R.id.et_publish_title)).setText("今晚比赛前瞻");
        assertEquals(View.GONE, activity.findViewById(R.id.tv_publish_title_hint).getVisibility());
        assertFalse(publish.isEnabled());
        activity.findViewById(R.id.tv_publish_type).performClick();
        pickFirst();
        assertTrue(publish.isEnabled());
        RichTextEditor editor = activity.findViewById(R.id.et_new_content);
        editor.getEditText().requestFocus();
        editor.getEditText().setText("客状态很好");
        // Replacing the first character of the five-character body with a two-character string
        // gives six characters, hence 6/5000.
        editor.getEditText().getText().replace(0, 1, "主队");
        assertEquals("6/5000", text(activity, R.id.tv_publish_count));
        ((EditText) activity.findViewById(R.id.et_publish_title)).append("!");
        assertEquals("6/5000", text(activity, R.id.tv_publish_count));

        // Only the first file gets PNG content; both files are returned to the screen as ClipData
        // items.
        File image = File.createTempFile("insert", ".png"), second = File.createTempFile("insert", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.iv_publish_media).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(image)));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(second)));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        // Two inserted images take the editor to five children, with an ImageView at index 1.
        Backend.until(() -> editor.getChildCount() == 5);
        assertTrue(editor.getChildAt(1) instanceof ImageView);

        // Publishing asks for the type again. The upload reply maps each local path to a remote
        // URL, and the article body must use those URLs.
        publish.performClick();
        pickFirst();
        backend.ok(Map.of("upSuccess", true, "imgUrlMap", Map.of(image.getPath(), "http://img/1.png", second.getPath(), "http://img/2.png"), "preImgUrlMap", Map.of()));
        // The first request after publishing is the multipart upload, identified by the first
        // file's name.
        assertTrue(backend.take().getBody().readUtf8().contains("filename=\"" + image.getName() + "\""));
        backend.ok("");
        // Three requests in all: the category list, the upload and the article itself.
        Backend.until(() -> backend.server.getRequestCount() == 3);
        String article = backend.take().getBody().readUtf8();
        // Gson escapes <, > and = when it writes strings, so the article HTML is matched in that
        // escaped form.
        assertTrue(article.contains("\\u003cp\\u003e主队状态很好\\u003c/p\\u003e\\u003cimg src\\u003d\\\"http://img/1.png\\\"/\\u003e\\u003cimg src\\u003d\\\"http://img/2.png\\\"/\\u003e"));
        Backend.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one true must reach the refresh key after a successful publish.
        assertEquals(List.of(true), refreshed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void articleDraftIsKeptOnLeavingAndComesBack() throws Exception {
        // An untouched screen finishes on back without any dialog.
        MainActivity empty = open(MainActivity.class).get();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());

        ActivityController<MainActivity> controller = open(MainActivity.class);
        MainActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.et_publish_title)).setText("草稿标题");
        ((RichTextEditor) activity.findViewById(R.id.et_new_content)).getEditText().setText("草稿正文");
        // With a title and body typed, back shows the confirm dialog, whose sure button reads as
        // save and keeps the draft.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("保存", ((TextView) dialog.findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure)).getText().toString());
        dialog.findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure).performClick();
        assertTrue(activity.isFinishing());

        controller = open(MainActivity.class);
        MainActivity again = controller.get();
        assertEquals("草稿标题", text(again, R.id.et_publish_title));
        assertEquals("草稿正文", ((RichTextEditor) again.findViewById(R.id.et_new_content)).getEditText().getText().toString());
        ((RichTextEditor) again.findViewById(R.id.et_new_content)).getEditText().append("!");
        // The restored body has four characters, so appending one gives 5/5000.
        assertEquals("5/5000", text(again, R.id.tv_publish_count));
        again.onBackPressed();
        // Cancel discards the draft; the key is read after pause, which is when the empty value is
        // expected.
        ShadowDialog.getLatestDialog().findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_cancel).performClick();
        controller.pause();
        assertEquals("", SpUtil.getString("draft_article"));
    }

    @Test
    public void videoIsPickedPublishedAndItsFailureShown() throws Exception {
        MobLiveActivity activity = open(MobLiveActivity.class).get();
        activity.findViewById(R.id.iv_publish_media).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        File video = File.createTempFile("clip", ".mp4");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_publish_video).getVisibility());

        activity.findViewById(R.id.tv_publish_type).performClick();
        pickFirst();
        ((EditText) activity.findViewById(R.id.et_input_av_content)).setText("精彩进球集锦");
        assertEquals("6/5000", text(activity, R.id.tv_publish_count));
        assertTrue(activity.findViewById(R.id.tv_publish_submit).isEnabled());

        // A 500 reply with a message should produce a toast that prefixes the message, and submit
        // must stay clickable for a retry.
        backend.fail(500, "视频太大");
        activity.findViewById(R.id.tv_publish_submit).performClick();
        pickFirst();
        assertTrue(backend.take().getBody().readUtf8().contains("filename=\"" + video.getName() + "\""));
        Backend.until(() -> "上传失败：视频太大".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.tv_publish_submit).isClickable());

        // The retry succeeds with an empty reply, shows the success toast and closes the screen.
        backend.ok("");
        activity.findViewById(R.id.tv_publish_submit).performClick();
        pickFirst();
        Backend.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoCanBeRemovedAndAnEmptyDraftIsNotKept() throws Exception {
        ActivityController<MobLiveActivity> controller = open(MobLiveActivity.class);
        MobLiveActivity activity = controller.get();
        activity.findViewById(R.id.iv_publish_media).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("clip", ".mp4"))));
        // Closing the video leaves the form empty, so pausing stores an empty draft and back
        // finishes at once.
        activity.findViewById(R.id.image_close_av).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.cv_publish_video).getVisibility());
        controller.pause();
        assertEquals("", SpUtil.getString("draft_video"));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
