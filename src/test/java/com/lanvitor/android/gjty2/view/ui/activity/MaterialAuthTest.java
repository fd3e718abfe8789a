/*
 * Tests the HomeActivity verification form under Robolectric, with a local backend and a
 * GTCaptcha4Client whose answer each test sets. open() starts the screen through
 * HomeActivity.start from a plain activity so it gets the real launch intent, then checks the
 * first request, which loads past reviews. The tests walk the form checks in the order the submit
 * button reports them, send a phone code past the captcha, show each review status panel, and pick
 * and remove images. The @After step sets the captcha back to passing so a failing answer does not
 * carry into the next test.
 */
package com.lanvitor.android.gjty2.view.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.gjty1.R;

import com.geetest.captcha.GTCaptcha4Client;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MaterialAuthTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void passTheCheck() {
        GTCaptcha4Client.answer(true, "{}");
    }

    private HomeActivity open(Object reviews) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        HomeActivity.start(from);
        backend.ok(reviews);
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("/?=2", backend.take().getPath());
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The toast is read right after the click, so each form check must show its toast without
     * waiting for the looper.
     */
    private static void submit(Activity activity, String expectedToast) {
        activity.findViewById(R.id.btnSubmit).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Answers the picker the screen opened with these files. */
    private static void pick(Activity activity, File... files) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A single file goes back as the intent data. With two or more files, the first two are
        // also put into ClipData; any further files are not returned.
        Intent data = new Intent().setData(Uri.fromFile(files[0]));
        if (files.length > 1) {
            data.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(files[0])));
            data.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(files[1])));
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formIsCheckedInOrderThenSubmitted() throws Exception {
        // The saved mobile is expected to appear masked, with the middle four digits as stars, and
        // the area code prefixed with +.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":5,\"mobile\":\"13800138000\",\"areaNo\":\"86\"}", UserInfo.class));
        HomeActivity activity = open(List.of());
        Backend.until(() -> activity.findViewById(R.id.smart_refresh_layout).getVisibility() == View.VISIBLE);
        assertEquals("138****8000", text(activity, R.id.cetInputPhone));
        assertEquals("+86", text(activity, R.id.tvAreaCode));

        // Each submit reports only the first failing field, so the fields are filled one at a time
        // in that order: name, ID number, photo, code.
        submit(activity, "请输入真实姓名");
        type(activity, R.id.cetInputName, "张三");
        submit(activity, "请输入身份证号");
        type(activity, R.id.cetInputID, "1234");
        submit(activity, "身份证号格式不正确");
        // An 18-character ID ending in X passes where the four-digit one failed.
        type(activity, R.id.cetInputID, "11010119900101123X");
        submit(activity, "请上传手持证件照");

        // Granting camera and storage lets the photo tap go straight to the picker, and a picked
        // photo hides the tip.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = File.createTempFile("idphoto", ".png");
        Files.write(photo.toPath(), new byte[]{1});
        activity.findViewById(R.id.ivAuthPhoto).performClick();
        pick(activity, photo);
        assertEquals(View.GONE, activity.findViewById(R.id.tvPhotoTip).getVisibility());

        type(activity, R.id.cetAuthCode, "");
        submit(activity, "请输入验证码");
        // A two-digit code fails the format check, and the field is cleared afterwards.
        type(activity, R.id.cetAuthCode, "12");
        submit(activity, "验证码格式不正确");
        assertEquals("", text(activity, R.id.cetAuthCode));

        // Six digits pass. The body must carry the unmasked phone and save as the submit type, and
        // the state panel then shows the pending text.
        type(activity, R.id.cetAuthCode, "123456");
        backend.ok(Map.of());
        activity.findViewById(R.id.btnSubmit).performClick();
        String body = backend.take().getBody().readUtf8();
        assertTrue(body.contains("\"phoneNum\":\"13800138000\"") && body.contains("\"submitType\":\"save\""));
        Backend.until(() -> text(activity, R.id.tvState).equals("资料审核中"));
    }

    @Test
    public void phoneCodeIsCheckedSentAndItsFailureShown() throws Exception {
        HomeActivity activity = open(List.of());
        // A three-digit phone fails before any captcha or request is made.
        type(activity, R.id.cetInputPhone, "123");
        activity.findViewById(R.id.tvGetCode).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.cetInputPhone, "13800138000");
        // A failed captcha sends nothing: the count stays at the one review load, and the button
        // stays enabled.
        GTCaptcha4Client.answer(false, "{}");
        activity.findViewById(R.id.tvGetCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, backend.server.getRequestCount());
        assertTrue(activity.findViewById(R.id.tvGetCode).isEnabled());

        // A passed captcha sends a POST. State 0 counts as sent, shows the sent toast and disables
        // the button.
        GTCaptcha4Client.answer(true, "{}");
        backend.ok(Map.of("state", 0));
        activity.findViewById(R.id.tvGetCode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("POST", backend.take().getMethod());
        Backend.until(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!activity.findViewById(R.id.tvGetCode).isEnabled());

        // State -1 shows errMsg as the toast, clears the typed code and relabels the button.
        backend.ok(Map.of("state", -1, "errMsg", "发送太频繁"));
        type(activity, R.id.cetAuthCode, "99");
        activity.findViewById(R.id.tvGetCode).performClick();
        Backend.until(() -> "发送太频繁".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.cetAuthCode));
        assertEquals("重新获取", text(activity, R.id.tvGetCode));
    }

    @Test
    public void reviewStatusShowsItsPanelAndItsNextStep() throws Exception {
        // Review status 0 shows the pending text with no action button.
        HomeActivity pending = open(List.of(Map.of("reviewStatus", 0)));
        Backend.until(() -> text(pending, R.id.tvState).equals("资料审核中"));
        assertEquals(View.GONE, pending.findViewById(R.id.btnState).getVisibility());

        // Status 2 shows the failure panel. Re-verifying refills the form from the review, and the
        // image grid is expected to hold two items.
        HomeActivity rejected = open(List.of(Map.of("id", "r1", "reviewStatus", 2, "name", "李四", "idUrl", "http://127.0.0.1:1/id.png",
                "imgUrl", "http://127.0.0.1:1/a.png,", "phoneNum", "13900139000")));
        Backend.until(() -> text(rejected, R.id.tvState).equals("认证失败"));
        assertEquals("重新认证", text(rejected, R.id.btnState));
        rejected.findViewById(R.id.btnState).performClick();
        assertEquals("李四", text(rejected, R.id.cetInputName));
        assertEquals(2, ((RecyclerView) rejected.findViewById(R.id.rvImg)).getAdapter().getItemCount());

        // Status 1 shows a publish button that opens ThBiPhActivity and finishes this screen.
        HomeActivity approved = open(List.of(Map.of("reviewStatus", 1)));
        Backend.until(() -> text(approved, R.id.btnState).equals("去发布"));
        approved.findViewById(R.id.btnState).performClick();
        assertEquals(ThBiPhActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());
        assertTrue(approved.isFinishing());
    }

    @Test
    public void imagesArePickedRemovedAndPermissionsAsked() throws Exception {
        HomeActivity activity = open(List.of());
        RecyclerView grid = activity.findViewById(R.id.rvImg);
        // Before any pick, the grid holds a single item.
        Backend.until(() -> grid.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        grid.getChildAt(0).performClick();
        // The permission result is delivered directly with request code 1001 and a denial, which
        // must produce the denial toast.
        activity.onRequestPermissionsResult(1001, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝，无法选择图片", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        grid.getChildAt(0).performClick();
        // Two picked images take the grid from one item to three; deleting the first child leaves
        // two.
        pick(activity, File.createTempFile("img1", ".png"), File.createTempFile("img2", ".png"));
        assertEquals(3, grid.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        grid.getChildAt(0).findViewById(R.id.iv_auth_img_delete).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());

        // The sample-photo link shows a dialog, and the rule link starts FriendRequestActivity.
        activity.findViewById(R.id.tvShowSamplePhoto).performClick();
        Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample.isShowing());
        activity.findViewById(R.id.tv_show_special_rule).performClick();
        assertEquals(FriendRequestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
