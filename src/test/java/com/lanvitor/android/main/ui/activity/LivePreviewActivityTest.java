/*
 * Checks the QR scan screen's album flow and its controls under Robolectric's native graphics, so
 * PNG files written here can be decoded again by the activity. A picked image whose code is a link
 * carrying a dkl parameter finishes the screen with that value as its result. Any other code, or a
 * blank image, starts ComBlockHisActivity after a delay, but not once the screen is finishing and
 * paused. Each test instance sets up its own activity through the controller, and pick feeds the
 * album result back through the shadow.
 */
package com.lanvitor.android.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanvitor.android.main.R;
import com.uuzuche.lib_zxing.camera.CameraManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivePreviewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit creates a new instance for each test method, so these fields give every test a freshly
     * set-up activity.
     */
    private final ActivityController<LivePreviewActivity> controller = Robolectric.buildActivity(LivePreviewActivity.class).setup();
    private final LivePreviewActivity activity = controller.get();
    private final ShadowActivity shadow = shadowOf(activity);

    /** A picture of a QR code of the text; an empty text gives a blank picture. */
    private Uri picture(String text) throws Exception {
        // 240 by 240 matches the size the QR writer is asked for, so each matrix cell maps to
        // exactly one pixel.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (!text.isEmpty()) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        // The file lives in the TemporaryFolder, which is removed after the test; a file Uri is
        // what the album result carries.
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void pick(Uri uri) {
        // The album entry must start a picker for result. The same intent also appears as the next
        // started activity, and reading it there consumes it, so later checks see only newer
        // starts.
        activity.findViewById(R.id.ll_qr_code_album).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(picker, shadow.getNextStartedActivity());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void appCodeFromTheAlbumIsReturned() throws Exception {
        // The dkl value ABC123 comes back with result_type 1; the empty name parameter before it
        // must not disturb the parse.
        pick(picture("https://example.com/join?name=&dkl=ABC123"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("result_type", 0));
        assertEquals("ABC123", shadow.getResultIntent().getStringExtra("result_string"));
    }

    @Test
    public void otherCodesAndBlankPicturesOpenTheHistoryLater() throws Exception {
        pick(picture("hello"));
        // Nothing starts at once; the history screen starts only after the main looper advances
        // 800 ms.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
        assertEquals(ComBlockHisActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        pick(picture(""));
        shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
        assertEquals(ComBlockHisActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // After finish and pause, a further pick is still decoded, but the delayed start is
        // skipped.
        activity.finish();
        controller.pause();
        pick(picture("hello"));
        shadowOf(Looper.getMainLooper()).idleFor(800, TimeUnit.MILLISECONDS);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void lightScanFrameAndClose() {
        TextView light = activity.findViewById(R.id.tv_qr_code_light);
        // Each click toggles the torch, and the label alternates between its two texts.
        activity.findViewById(R.id.ll_qr_code_light).performClick();
        assertEquals("关灯", light.getText().toString());
        activity.findViewById(R.id.ll_qr_code_light).performClick();
        assertEquals("开灯", light.getText().toString());

        // Idling runs posted layout work, so the scan container's top margin has been set from the
        // camera's framing rectangle.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout scan = activity.findViewById(R.id.fl_qr_code_scan_container);
        assertEquals(CameraManager.get().getFramingRect().top, ((FrameLayout.LayoutParams) scan.getLayoutParams()).topMargin);

        // The title bar's left button closes the screen.
        activity.findViewById(com.lanvitor.android.baselib.R.id.title_bar_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
