/*
 * Exercises the post-publishing screen opened with circleId 3, covering four areas. First, the
 * draft is restored and saved through SpUtil. Second, the text is held to 5000 characters and sent
 * to the Backend rule's server. Third, album, camera and video picks follow permission results.
 * Fourth, the emoji panel shows and hides. Picks are observed through the item count of the
 * images/video adapter: two images give three tiles, while one video gives one. Sends are spaced
 * with later(), which advances the main looper 600 ms between clicks on the send button.
 */
package com.lanvitor.android.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.common.utils.SpUtil;
import com.lanvitor.android.main.R;
import com.lanvitor.android.main.vm.AnchorPublishVM;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    @Rule
    public Backend backend = new Backend();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * circleId is a long extra; its value 3 is the first field of the sent form body.
     */
    private static NotificationSettingsActivity open() {
        Intent intent = new Intent().putExtra("circleId", 3L);
        return Robolectric.buildActivity(NotificationSettingsActivity.class, intent).setup().get();
    }

    /**
     * Counts adapter items, not laid-out children, so the count holds before layout; this assumes
     * the adapter has been set.
     */
    private static int tiles(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_images_video)).getAdapter().getItemCount();
    }

    private static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void restoresTheDraftAndSavesItOnBack() {
        // These three preference keys make up the draft; the flag must be true for the text and
        // images to be restored.
        SpUtil.putBoolean("anchordraftBoxHasData", true);
        SpUtil.putString("anchorInputTextContent", "草稿");
        SpUtil.putString("anchorImageVideoItemsJson", "[\"/a.jpg\",\"/b.jpg\"]");
        NotificationSettingsActivity activity = open();
        assertEquals("发布动态", ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("草稿", activity.getContentText());
        // The two draft images give three tiles.
        assertEquals(3, tiles(activity));
        assertTrue(activity.findViewById(R.id.title_bar_sure).isEnabled());

        ((EditText) activity.findViewById(R.id.et_community_content)).setText("新草稿");
        // Back saves the edited text over the draft while leaving the saved image list as it was.
        activity.findViewById(R.id.title_bar_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("新草稿", SpUtil.getString("anchorInputTextContent", ""));
        assertEquals("[\"/a.jpg\",\"/b.jpg\"]", SpUtil.getString("anchorImageVideoItemsJson", ""));

        // With the flag off nothing is restored, and with no content the send button stays
        // disabled.
        SpUtil.putBoolean("anchordraftBoxHasData", false);
        NotificationSettingsActivity empty = open();
        empty.onBackPressed();
        assertTrue(empty.isFinishing());
        assertFalse(empty.findViewById(R.id.title_bar_sure).isEnabled());
    }

    @Test
    public void sendsTheTextWithinItsLimit() throws Exception {
        // Answers are queued in order: the first send fails with 500, and the second succeeds.
        backend.fail(500, "发布失败").raw("{\"code\":200,\"msg\":\"ok\",\"data\":\"\"}");
        NotificationSettingsActivity activity = open();
        EditText content = activity.findViewById(R.id.et_community_content);
        TextView count = activity.findViewById(R.id.tv_count);
        // 5001 characters is one over the limit: the counter shows 5000 − 5001 = −1, and send is
        // refused with a toast.
        content.setText(new String(new char[5001]).replace('\0', 'a'));
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("-1", count.getText().toString());
        activity.findViewById(R.id.title_bar_sure).performClick();
        assertEquals("字数超5000，请调整后重试", ShadowToast.getTextOfLatestToast());

        content.setText("你好");
        // Within the limit the counter is hidden.
        assertEquals(View.INVISIBLE, count.getVisibility());
        later();
        activity.findViewById(R.id.title_bar_sure).performClick();
        // The form body carries circleId 3, a 0, the URL-encoded text and another 0, all with
        // empty field names.
        assertEquals("=3&=0&=%E4%BD%A0%E5%A5%BD&=0", backend.take().getBody().readUtf8());
        // A failed send toasts the server message and keeps the screen open.
        Backend.until(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        later();
        activity.findViewById(R.id.title_bar_sure).performClick();
        backend.take();
        // A successful send finishes the screen and toasts its own text.
        Backend.until(activity::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesFromTheAlbumAfterItsPermission() throws Exception {
        NotificationSettingsActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.iv_gallery).performClick();
        // 8738 is the album request code. Denial only toasts, while a grant opens an
        // ACTION_GET_CONTENT picker.
        assertEquals(8738, shadow.getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(8738, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未成功授权", ShadowToast.getTextOfLatestToast());

        activity.onRequestPermissionsResult(8738, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{GRANTED});
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent picked = new Intent();
        // Two files in the ClipData give two images and three tiles. The video button is then
        // disabled and dimmed to alpha 76, while gallery and send stay enabled.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(folder.newFile("a.jpg")));
        clip.addItem(new ClipData.Item(Uri.fromFile(folder.newFile("b.png"))));
        picked.setClipData(clip);
        shadow.receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(3, tiles(activity));
        assertFalse(activity.findViewById(R.id.iv_video).isEnabled());
        assertEquals(76, ((ImageView) activity.findViewById(R.id.iv_video)).getImageAlpha());
        assertTrue(activity.findViewById(R.id.iv_gallery).isEnabled());
        assertTrue(activity.findViewById(R.id.title_bar_sure).isEnabled());

        AnchorPublishVM viewModel = new ViewModelProvider(activity).get(AnchorPublishVM.class);
        // The camera file comes from the view model and must exist before the 291 result, which
        // adds it as a fourth tile.
        File photo = viewModel.getCameraFile();
        assertTrue(photo.createNewFile() || photo.exists());
        activity.onActivityResult(291, Activity.RESULT_OK, null);
        assertEquals(4, tiles(activity));
    }

    @Test
    public void aVideoAfterTheStoragePermission() throws Exception {
        NotificationSettingsActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.iv_video).performClick();
        // The request code is read back rather than written in, so the test depends only on the
        // video permission flow.
        int requestCode = shadow.getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.READ_MEDIA_VIDEO}, new int[]{GRANTED});
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        // One video gives a single tile and disables both the video and gallery buttons.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(folder.newFile("v.mp4"))));
        assertEquals(1, tiles(activity));
        assertFalse(activity.findViewById(R.id.iv_video).isEnabled());
        assertFalse(activity.findViewById(R.id.iv_gallery).isEnabled());
    }

    @Test
    public void emojiPanel() {
        NotificationSettingsActivity activity = open();
        View panel = activity.findViewById(R.id.emoji_root_view);
        activity.findViewById(R.id.iv_emoji).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(activity.findViewById(R.id.iv_emoji).isSelected());

        // The capture broadcast hides the panel; idling delivers it on the main looper.
        activity.sendBroadcast(new Intent("event_start_capture_video"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());

        long now = SystemClock.uptimeMillis();
        // A down on the text field shows the panel again, while one on the image list hides it.
        activity.findViewById(R.id.et_community_content).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.recycler_images_video).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
