/*
 * Robolectric tests that build each dialog on a real activity, show it, read and click its views
 * by id, and check both the callbacks logged in calls and whether the dialog is still showing. The
 * text and click helpers look views up on the dialog, so they only work once show has inflated its
 * layout. JUnit makes a new test instance for each test, so every test starts with an empty calls
 * list and a new activity.
 */
package com.lanvitor.android.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.lanvitor.android.baselib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Built in setUp through the full create, start and resume cycle, so each dialog has a live
     * window to attach to.
     */
    private Activity activity;
    /**
     * Ordered log of listener callbacks, compared against exact lists, so a missing, extra or
     * duplicate callback fails the assertion.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        // The cast is unchecked: an id that is not a TextView throws ClassCastException, and an id
        // that is not in the dialog makes findViewById return null, which throws
        // NullPointerException.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void choiceDialogReportsSureAndCancelAndStaysOpen() {
        ChoiceDialog dialog = new ChoiceDialog(activity, "是否保存此次编辑效果？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            public void sure() { calls.add("sure"); }
            public void cancel() { calls.add("cancel"); }
        });
        dialog.show();

        assertEquals("是否保存此次编辑效果？", text(dialog, R.id.tv_msg));
        // The close icon stays hidden for a dialog built from only a message.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        click(dialog, R.id.tv_title_publish_sure);
        click(dialog, R.id.tv_title_publish_cancel);
        assertEquals(List.of("sure", "cancel"), calls);
        // Neither button dismisses this dialog, so closing it is up to the listener.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void darkChoiceDialogShowsItsSpannableMessage() {
        ChoiceDialogDark dialog = new ChoiceDialogDark(activity, new SpannableStringBuilder("退出直播间？"));
        dialog.setSureOrCancelListener(new ChoiceDialogDark.SureOrCancelListener() {
            public void sure() { calls.add("sure"); }
            public void cancel() { calls.add("cancel"); }
        });
        dialog.show();

        assertEquals("退出直播间？", text(dialog, R.id.tv_msg));
        click(dialog, R.id.tv_title_publish_cancel);
        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void confirmCancelDialogReportsTheChoiceAndCloses() {
        ConfirmCancleDialog dialog = new ConfirmCancleDialog(activity, "提示", "确定删除吗？",
                (d, confirm) -> calls.add("close " + confirm));
        dialog.show();

        assertEquals("提示", text(dialog, R.id.titleTv));
        assertEquals("确定删除吗？", text(dialog, R.id.contentTv));
        click(dialog, R.id.submitTv);
        assertEquals(List.of("close true"), calls);
        assertFalse(dialog.isShowing());

        // Showing the same instance again after it was dismissed checks that it can be reused.
        dialog.show();
        click(dialog, R.id.cancelTv);
        assertEquals(List.of("close true", "close false"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmDialogCallsItsListenerOnly() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "已提交");
        dialog.setConfirmListener(() -> calls.add("confirm"));
        dialog.show();

        // The message is read through the exposed messageView field instead of a view id.
        assertEquals("已提交", dialog.messageView.getText().toString());
        click(dialog, R.id.tv_title_publish_sure);
        assertEquals(List.of("confirm"), calls);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void deleteMessageDialogReportsTheChosenOption() {
        DeleteMessageDialog dialog = new DeleteMessageDialog(activity);
        dialog.show();
        // The first option is preselected when the dialog opens.
        assertTrue(dialog.findViewById(R.id.tv_single).isSelected());
        click(dialog, R.id.tv_confirm);
        // With no sure listener set, confirm neither reports anything nor dismisses.
        assertTrue("no listener: the button does nothing", dialog.isShowing());

        dialog.setSureListener(index -> calls.add("selected " + index));
        click(dialog, R.id.tv_all);
        assertFalse(dialog.findViewById(R.id.tv_single).isSelected());
        // Index 2 of the compound drawables is the end-side slot, so the chosen option shows a
        // marker there.
        assertNotNull(((TextView) dialog.findViewById(R.id.tv_all)).getCompoundDrawables()[2]);
        click(dialog, R.id.tv_confirm);
        // Index 1 is the second option, the one just chosen with tv_all.
        assertEquals(List.of("selected 1"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void darkDeleteMessageDialogClosesOnBackgroundTap() {
        DeleteMessageDarkDialog dialog = new DeleteMessageDarkDialog(activity);
        dialog.setSureListener(index -> calls.add("selected " + index));
        dialog.show();
        click(dialog, R.id.view_bg);
        // A tap on the background dismisses the dialog without calling the sure listener, since
        // calls is still empty at the next check.
        assertFalse(dialog.isShowing());

        dialog.show();
        click(dialog, R.id.tv_confirm);
        // After reopening, the default option 0 is reported, and the earlier background tap has
        // added nothing.
        assertEquals(List.of("selected 0"), calls);
    }

    @Test
    public void deprecatedAlertDialogShowsTheFeatureTextAndCallsCancel() {
        DepretedAlertDialog dialog = new DepretedAlertDialog(activity);
        dialog.setSureOrCancelListener(v -> calls.add("cancel"));
        // Text set before show is lost, because the layout's string resource is what appears once
        // the dialog is shown.
        dialog.setFeatureText("ignored before show");
        dialog.show();
        assertEquals(activity.getString(R.string.dialog_deprecated_feature), text(dialog, R.id.tv_beta_upgrade_feature));

        dialog.setFeatureText("新版本已发布");
        // Once the dialog is showing, setFeatureText updates the view at once.
        assertEquals("新版本已发布", text(dialog, R.id.tv_beta_upgrade_feature));
        click(dialog, R.id.tv_cancel);
        assertEquals(List.of("cancel"), calls);
        // Cancel calls the listener but leaves the dialog open.
        assertTrue(dialog.isShowing());
    }
}
