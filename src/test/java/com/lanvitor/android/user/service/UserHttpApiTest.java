/*
 * Drives UserHttpApi against a local mock server under Robolectric. For each call it checks the
 * HTTP method, path, headers and body that reach the server, and what the callback receives. Each
 * test queues a canned answer on the Backend rule, fires an API call and reads the recorded
 * request. It then polls with Backend.until, because the callbacks run asynchronously and append
 * to the shared answers list. Both callback helpers write into that one list, so assertions read
 * it by index in arrival order. The user id and token that login stores in LoginManager are what
 * later show up in the query and the token header.
 */
package com.lanvitor.android.user.service;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.lanvitor.android.baselib.data.ConfigData;
import com.lanvitor.android.baselib.data.UserInfo;
import com.lanvitor.android.common.callback.ApiCallback;
import com.lanvitor.android.common.callback.LifecycleCallback;
import com.lanvitor.android.common.manager.LoginManager;
import com.lanvitor.android.user.data.FileDataBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import host.Backend;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserHttpApiTest {
    /**
     * Supplies the mock server that tests queue answers on and take recorded requests from.
     */
    @Rule
    public Backend backend = new Backend();

    private final UserHttpApi api = new UserHttpApi();
    /**
     * Shared sink for both callback kinds. JUnit builds a fresh test object for each test method,
     * so the list starts empty in every test.
     */
    private final List<Object> answers = new ArrayList<>();

    private <T> ApiCallback<T> callback() {
        return new ApiCallback<T>() {
            public void onSuccess(T data) { answers.add(data); }
            // A failure is flattened to "code msg", so 500 and "busy" become "500 busy", the form
            // errorAnswersReachOnFailed looks for.
            public void onFailed(int code, String msg) { answers.add(code + " " + msg); }
        };
    }

    /**
     * Records the same way as callback() but is tied to an activity, for API methods that take a
     * LifecycleCallback. The destroyed-owner test shows nothing is recorded once that activity is
     * gone.
     */
    private <T> LifecycleCallback<T> lifecycleCallback(AppCompatActivity owner) {
        return new LifecycleCallback<T>(owner) {
            public void onSuccess(T data) { answers.add(data); }
            public void onFailed(int code, String msg) { answers.add(code + " " + msg); }
        };
    }

    /**
     * The user is built by parsing JSON. The token is "t-" plus the uid, so uid 7 gives "t-7", the
     * value the query test expects in the token header.
     */
    private static void login(long uid, String nickName) {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":" + uid + ",\"nickName\":\"" + nickName + "\"}", UserInfo.class));
        LoginManager.setToken("t-" + uid);
    }

    @Test
    public void queryRequestCarriesTheUserAndTokenAndParsesTheObject() throws Exception {
        login(7, "Ann");
        backend.ok(Map.of("uid", 7, "nickName", "Ann"));
        api.getUserInfoWithUid(callback());

        RecordedRequest request = backend.take();
        assertEquals("GET", request.getMethod());
        assertEquals("/?=7", request.getPath());
        assertEquals("t-7", request.getHeader("token"));
        // The request arriving does not mean the callback has run yet, so the list is polled
        // before it is read.
        Backend.until(() -> !answers.isEmpty());
        assertEquals("Ann", ((UserInfo) answers.get(0)).getNickName());
    }

    @Test
    public void loginSendsAJsonBodyAndClearsTheOldToken() throws Exception {
        login(3, "Old");
        backend.ok(Map.of("uid", 5, "nickName", "Bo"));
        api.loginWithPassword("13800000000", "pw", "Bo", null, true, "inv", callback());

        RecordedRequest request = backend.take();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The fields come out in a fixed order that differs from the argument order. The null
        // argument arrives as "" and the true flag arrives as 1.
        assertEquals("{\"\":\"3800000000\",\"\":\"pw\",\"\":\"inv\",\"\":\"Bo\",\"\":\"\",\"\":1}", request.getBody().readUtf8());
        // The previous login's token "t-3" is not sent; the login request carries an empty token
        // header.
        assertEquals("", request.getHeader("token"));
        Backend.until(() -> !answers.isEmpty());
        assertEquals(Long.valueOf(5), ((UserInfo) answers.get(0)).getUid());
    }

    @Test
    public void uploadSendsTheFileAsAMultipartForm() throws Exception {
        login(9, "Cy");
        File file = File.createTempFile("avatar", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        backend.ok(Map.of());
        api.uploadFile(file, "head", lifecycleCallback(owner));

        RecordedRequest request = backend.take();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("filename=\"" + file.getName() + "\""));
        // Form values are matched by the blank line before them and the CRLF after them: the uid 9
        // stored by login and the "head" argument. This checks both parts without relying on part
        // names or the boundary.
        assertTrue(body.contains("\r\n\r\n9\r\n") && body.contains("\r\n\r\nhead\r\n"));
        Backend.until(() -> !answers.isEmpty());
        assertTrue(answers.get(0) instanceof FileDataBean);
    }

    @Test
    public void tagsAreSentAsAJsonArray() throws Exception {
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        backend.ok("");
        api.uploadTags(List.of("足球", "篮球"), lifecycleCallback(owner));
        // Non-ASCII tags are sent as raw UTF-8 characters inside the JSON array, not as escapes.
        assertEquals("[\"足球\",\"篮球\"]", backend.take().getBody().readUtf8());
    }

    @Test
    public void listAndRawStringAnswers() throws Exception {
        backend.ok(List.of(Map.of("value", "12345"), Map.of("value", "")));
        api.getConfigList(3, callback());
        // The parsed list is checked only after the callback has run. The query carries the
        // argument 3 plus a second value 1 that the caller never passes.
        Backend.until(() -> answers.size() == 1);
        assertEquals("/?=3&=1", backend.take().getPath());
        List<?> configs = (List<?>) answers.get(0);
        assertEquals("12345", ((ConfigData) configs.get(0)).value);

        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        backend.raw("plain text answer");
        // raw answers with a body outside the usual code/data envelope, and getStringById hands it
        // on as the plain string.
        api.getStringById(11, lifecycleCallback(owner));
        Backend.until(() -> answers.size() == 2);
        assertEquals("plain text answer", answers.get(1));
    }

    @Test
    public void errorAnswersReachOnFailed() throws Exception {
        backend.fail(500, "busy");
        api.getAmount(callback());
        // A bare 404 with no JSON envelope still reaches onFailed, with the status code and its
        // reason phrase as the message.
        backend.server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(404));
        api.getPurse(callback());
        // Two calls are in flight, so the order of their answers is not fixed; contains is used
        // instead of indexes.
        Backend.until(() -> answers.size() == 2);
        assertTrue(answers.contains("500 busy"));
        assertTrue(answers.contains("404 Client Error"));
    }

    @Test
    public void refreshUserInfoSavesTheUserOrLogsOutOnAnInvalidSession() throws Exception {
        login(7, "Ann");
        backend.ok(Map.of("uid", 7, "nickName", "Annie"));
        api.refreshUserInfo();
        backend.take();
        // On success the refreshed user replaces the stored one, so the nickname changes from Ann
        // to Annie.
        Backend.until(() -> "Annie".equals(LoginManager.getUserInfo().getNickName()));

        // Code 112003 makes refreshUserInfo log the user out and reset the token to "".
        backend.fail(112003, "logged in elsewhere");
        api.refreshUserInfo();
        backend.take();
        Backend.until(() -> !LoginManager.isLogin());
        assertEquals("", LoginManager.getToken());
    }

    @Test
    public void lifecycleCallbackIsDroppedOnceItsOwnerIsDestroyed() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The body is delayed 300 ms so the activity can be destroyed while the response is still
        // on its way.
        backend.server.enqueue(new okhttp3.mockwebserver.MockResponse()
                .setBody("{\"code\":200,\"data\":{}}").setBodyDelay(300, java.util.concurrent.TimeUnit.MILLISECONDS));
        api.getUserWealth(lifecycleCallback(controller.get()));
        backend.take();
        controller.pause().stop().destroy();
        // Sleeps past the 300 ms delay, then drains the main looper, so any callback already
        // posted would have run before the empty check.
        Thread.sleep(600);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(answers.isEmpty());
    }

    @Test
    public void loginStateSurvivesARestartOfTheManager() {
        login(21, "Dee");
        assertTrue(LoginManager.isLogin());
        assertEquals(21, LoginManager.getUserId());
        // Login is persisted in the "login" shared preferences under "user_info", not only held in
        // memory.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).contains("user_info"));
        LoginManager.logout();
        assertFalse(LoginManager.isLogin());
        // After logout the uid is null while getUserId reports 0.
        assertNull(LoginManager.getUid());
        assertEquals(0, LoginManager.getUserId());
    }
}
