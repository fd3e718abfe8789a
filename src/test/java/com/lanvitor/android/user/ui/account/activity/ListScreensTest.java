/*
 * Drives the message list, withdrawal-account list and withdrawal-records screens under
 * Robolectric against the Backend rule, which records each request and answers it with a body or
 * failure set by the test. Each test sets the answer before the action that sends the request,
 * opens the screen through its static start method and Screens.open, then checks request paths or
 * bodies and waits on a condition over RecyclerView row counts or placeholder text. Refreshing is
 * driven by dragging the refresh layout, and retrying by clicking the placeholder's error view.
 * The two account maps are shared fixtures for the listing, unbinding and binding tests.
 */
package com.lanvitor.android.user.ui.account.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.common.widget.CommonTitleBar;
import com.lanvitor.android.user.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import host.Backend;
import host.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The message list, the withdrawal account list and the withdrawal records.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Backend
     * and no scripted answer carries over.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Account rows used as list answers: the second also has a bankName, so its row text joins the
     * name and the bank name with one space, while the first shows name and account on their own.
     */
    private static final Map<String, Object> ALIPAY = Map.of("id", "1", "account", "a@b.c", "name", "张三");
    private static final Map<String, Object> CARD = Map.of("id", "2", "account", "6222", "name", "李四", "bankName", "工商银行");

    /**
     * Counts the adapter's items rather than the laid-out children, so it works before the list is
     * measured; getAdapter() is null if no adapter has been set yet, and then this throws.
     */
    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Screens use different title bar ids (commonTitleBar vs common_title_bar), so the caller
     * passes the one its screen uses.
     */
    private static void back(Activity activity, int titleBarId) {
        ((CommonTitleBar) activity.findViewById(titleBarId)).getLeftImageButton().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesLoadRefreshAndShowEmptyOrError() throws Exception {
        // The data field is a JSON string that holds an encoded array, not a nested array; here
        // the array has one element with a title and a content.
        backend.raw("{\"code\":200,\"data\":\"[{\\\"title\\\":\\\"系统通知\\\",\\\"content\\\":\\\"欢迎\\\"}]\"}");
        LiveRManLiActivity.start(Screens.caller(), "系统消息", 2, 9L);
        Activity activity = Screens.open(LiveRManLiActivity.class);
        // The first request is checked before any waiting, so the load must have been sent while
        // the screen was opening.
        assertEquals("/?=2&=9", backend.take().getPath());
        Backend.until(() -> rows(activity, R.id.recyclerView) == 1);
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).containsAll(List.of("系统消息", "系统通知", "欢迎")));

        // The refresh answer is an empty array, so the old row must disappear and the empty
        // placeholder text must show.
        backend.raw("{\"code\":200,\"data\":\"[]\"}");
        Screens.drag(activity.findViewById(R.id.smartRefreshLayout), 300);
        View placeholder = activity.findViewById(R.id.placeholder);
        // Both parts must hold at once: a cleared list alone does not prove that the empty state
        // was drawn.
        Backend.until(() -> rows(activity, R.id.recyclerView) == 0 && Screens.texts(placeholder).contains("暂无消息"));
        back(activity, R.id.commonTitleBar);
    }

    @Test
    public void messageLoadFailureShowsTheMessageAndRetries() throws Exception {
        // With a 500 failure, the server's message text is what the placeholder shows.
        backend.fail(500, "服务器忙");
        LiveRManLiActivity.start(Screens.caller(), "系统消息", 1, 9L);
        Activity activity = Screens.open(LiveRManLiActivity.class);
        View placeholder = activity.findViewById(R.id.placeholder);
        Backend.until(() -> Screens.texts(placeholder).contains("服务器忙"));
        // The answer is set before the retry click so that the reload receives it; two empty
        // objects still give two rows, and the placeholder must go to GONE once rows exist.
        backend.raw("{\"code\":200,\"data\":\"[{},{}]\"}");
        placeholder.findViewById(com.lanvitor.android.baselib.R.id.placeholder_error).performClick();
        Backend.until(() -> rows(activity, R.id.recyclerView) == 2 && placeholder.getVisibility() == View.GONE);
    }

    @Test
    public void messagesOfATypeWithNoAdapterLoadWithoutAnError() throws Exception {
        backend.raw("{\"code\":200,\"data\":\"[{\\\"title\\\":\\\"系统通知\\\"}]\"}");
        LiveRManLiActivity.start(Screens.caller(), "系统消息", 4, 9L);
        Activity activity = Screens.open(LiveRManLiActivity.class);
        // With type 4 the only check is that the placeholder ends up hidden, so no error page is
        // left after the load.
        Backend.until(() -> activity.findViewById(R.id.placeholder).getVisibility() == View.GONE);
    }

    @Test
    public void accountsListUnbindAndOpenTheirPages() throws Exception {
        backend.ok(List.of(ALIPAY, CARD));
        LiveReplayActivity.start(Screens.caller(), 1);
        Activity activity = Screens.open(LiveReplayActivity.class);
        // The type 1 passed to start shows up in the list request's path.
        assertEquals("/?=1", backend.take().getPath());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Backend.until(() -> rows(activity, R.id.recyclerView) == 2);
        // RecyclerView creates child views only during layout, so the list is given a fixed
        // 320x400 box before getChildAt and the text checks.
        list.measure(0, 0);
        list.layout(0, 0, 320, 400);
        assertTrue(Screens.texts(list).containsAll(List.of("张三", "a@b.c", "李四 工商银行")));

        // Tapping the second row starts FootBMatchActivity, and its "account" extra is that row's
        // account, 6222 from CARD.
        list.getChildAt(1).performClick();
        assertEquals("6222", Screens.started(FootBMatchActivity.class).getStringExtra("account"));

        // The unbind link on the first row opens a confirm dialog; the failure answer is set
        // before the confirm click sends the request.
        list.getChildAt(0).findViewById(R.id.tv_un_band).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("解绑", ((android.widget.TextView) dialog.findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure)).getText().toString());
        backend.fail(500, "请先完成提现");
        dialog.findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure).performClick();
        // The unbind body carries the first row's account and name as JSON fields.
        assertTrue(backend.take().getBody().readUtf8().contains("\"account\":\"a@b.c\",\"name\":\"张三\""));
        Backend.until(() -> "请先完成提现".equals(Screens.toast()));
        // After a failed unbind the toast shows the server message and both rows stay.
        assertEquals(2, rows(activity, R.id.recyclerView));

        // Second attempt: one success answer is set, after which the list drops to one row and a
        // success toast shows.
        list.getChildAt(0).findViewById(R.id.tv_un_band).performClick();
        backend.ok("ok");
        ShadowDialog.getLatestDialog().findViewById(com.lanvitor.android.baselib.R.id.tv_title_publish_sure).performClick();
        Backend.until(() -> rows(activity, R.id.recyclerView) == 1);
        assertEquals("解绑成功", Screens.toast());
        back(activity, R.id.common_title_bar);
    }

    @Test
    public void bindingAnAccountReloadsTheList() throws Exception {
        backend.ok(List.of());
        LiveReplayActivity.start(Screens.caller(), 1);
        Activity list = Screens.open(LiveReplayActivity.class);
        // An empty list answer shows the generic no-data placeholder.
        Backend.until(() -> Screens.texts(list.findViewById(R.id.placeholder)).contains("暂无数据"));

        // The bind button opens a WebViewActivity form with name and account fields.
        list.findViewById(R.id.btn_bind).performClick();
        Activity bind = Screens.open(WebViewActivity.class);
        ((EditText) bind.findViewById(R.id.et_bind_name)).setText("张三");
        ((EditText) bind.findViewById(R.id.et_bind_account)).setText("a@b.c");
        // Two answers in order: the first for the bind submit, the second for the list reload that
        // follows it, which yields one row.
        backend.ok("ok").ok(List.of(ALIPAY));
        bind.findViewById(R.id.btn_bind_submit).performClick();
        Backend.until(() -> rows(list, R.id.recyclerView) == 1);
        assertTrue(bind.isFinishing());

        // Type 2 labels the bind button differently and opens CreateMomentActivity instead of the
        // form.
        LiveReplayActivity.start(Screens.caller(), 2);
        backend.ok(List.of());
        Activity cards = Screens.open(LiveReplayActivity.class);
        assertEquals("绑定银行卡", Screens.text(cards, R.id.btn_bind));
        cards.findViewById(R.id.btn_bind).performClick();
        Screens.started(CreateMomentActivity.class);
        // Bank binding is reported through the LiveEventBus key rather than a result. Count of
        // requests: 1 list load, 2 for the form bind and reload, 1 for the type 2 list, then 2
        // after the event, making 6 in total.
        backend.ok(List.of(CARD)).ok(List.of(CARD));
        LiveEventBus.get("KEY_WD_ACCOUNT_BANK_BIND_SUCCESS", Intent.class).post(new Intent());
        Backend.until(() -> rows(cards, R.id.recyclerView) == 1 && backend.server.getRequestCount() == 6);
    }

    @Test
    public void recordsShowTheTotalsAndAnEmptyFirstPage() throws Exception {
        // An empty records page with pages "0" shows the no-data placeholder.
        backend.ok(Map.of("records", List.of(), "pages", "0"));
        // The start values 90000 and 5000 show as 900 and 50, so both totals are divided by 100
        // before display.
        LiveStartActivity.start(Screens.caller(), 90000, 5000);
        Activity activity = Screens.open(LiveStartActivity.class);
        assertEquals("900", Screens.text(activity, R.id.totalCommiss));
        assertEquals("50", Screens.text(activity, R.id.alreadyMoney));
        assertTrue(Screens.texts(activity.findViewById(R.id.commonTitleBar)).contains("记录"));
        Backend.until(() -> Screens.texts(activity.findViewById(R.id.placeholder)).contains("没有数据"));
        back(activity, R.id.commonTitleBar);
    }
}
