/*
 * Tests the app's background services. LiveReplayService fetches an IM token from the server, logs
 * the RyImClient in, retries when the token is refused, reconnects after a logout event and
 * forwards chat messages only when their RSA signature and pushTime pass. The last test follows
 * the startup chain: a scheduled job for ScheduleService, then SystemHealthService, then
 * LiveReplayService. LiveEventBus observers collect status, login and message events into lists
 * that the tests check. Settings are written to BaseHttpApi.SETTINGS before the service starts,
 * and tearDown destroys the service and logs out the RyImClient singleton so no connection carries
 * into the next test.
 */
package com.lanvitor.android1.app.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanvitor.android.baselib.data.live.ChatMsgBody;
import com.lanvitor.android.baselib.entity.LogoutEvent;
import com.lanvitor.android.common.api.BaseHttpApi;
import com.lanvitor.android.common.api.SignKeyHelper;
import com.lanvitor.android.common.im.GrayImHelper;
import com.lanvitor.android.common.im.RSAUtils;
import com.lanvitor.android.common.im.iminterface.IMMessageReceive;
import com.lanvitor.android.common.im.ry.RyImClient;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import host.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Filled by the LiveEventBus observers set up in startLiveService and checked by the tests.
     */
    private final List<Object> statuses = new ArrayList<>(), logins = new ArrayList<>(), messages = new ArrayList<>();
    private ServiceController<LiveReplayService> controller;

    /**
     * The observers are registered before the service is created, so events it posts during
     * creation are also captured.
     */
    private void startLiveService() {
        LiveEventBus.get("KEY_IMStatusChangeObserver", Integer.class).observeForever(statuses::add);
        LiveEventBus.get("KEY_IMLoginCompleteObserver").observeForever(logins::add);
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver").observeForever(messages::add);
        controller = Robolectric.buildService(LiveReplayService.class).create();
    }

    @After
    public void tearDown() {
        // Only tests that started the service have a controller to destroy.
        if (controller != null) {
            controller.destroy();
        }
        // RyImClient is a singleton, so without this logout a connection would carry into the next
        // test.
        RyImClient.getInstance().logout();
    }

    /**
     * commit() writes synchronously, so the value is already stored when the service is created
     * right after.
     */
    private static void setting(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseHttpApi.SETTINGS, Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    @Test
    public void liveServiceLogsAVisitorIntoTheImWithAServerToken() throws Exception {
        // Gray mode is switched on before the start; the token request's last body field is 0, and
        // one status event of 0 follows the connect.
        setting(GrayImHelper.KEY_GRAY_MODE, "1");
        backend.ok("im-token");
        startLiveService();

        assertTrue(LiveReplayService.isRunning());
        assertTrue(backend.take().getBody().readUtf8().endsWith("\"\":0}"));
        Backend.until(() -> !logins.isEmpty());
        assertTrue(RyImClient.getInstance().isConnected());
        assertEquals(List.of(0), statuses);
    }

    @Test
    public void refusedTokenLogsInAgainAndLogoutReconnects() throws Exception {
        // The empty first token is refused and a second token is requested, so the connection
        // comes after exactly 2 requests and a single status of 0.
        backend.ok("");
        backend.ok("second-token");
        startLiveService();
        Backend.until(() -> RyImClient.getInstance().isConnected());
        assertEquals(2, backend.server.getRequestCount());
        assertEquals(List.of(0), statuses);

        backend.ok("third-token");
        // The logout event posts status 2 and disconnects. After the main looper runs for 3 s, the
        // service fetches a third token and connects again.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).post(new LogoutEvent());
        Backend.until(() -> statuses.contains(2));
        assertFalse(RyImClient.getInstance().isConnected());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Backend.until(() -> RyImClient.getInstance().isConnected());
        assertEquals(3, backend.server.getRequestCount());
    }

    @Test
    public void chatMessagesPassOnlyWithAValidFreshSignature() throws Exception {
        // A fresh RSA key pair each run; the Base64 public key is stored as the sign key with
        // enable set and a timeOffset of 0 before the service starts.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        JsonObject signKey = new JsonObject();
        signKey.addProperty("enable", true);
        signKey.addProperty("signKey", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        signKey.addProperty("timeOffset", 0);
        setting(SignKeyHelper.KEY_SIGN_KEY, signKey.toString());
        backend.ok("im-token");
        startLiveService();
        Backend.until(() -> RyImClient.getInstance().isConnected());

        // Five messages: a valid one, one with no nickname, one signed over other content, one
        // whose pushTime is 60 s old, and one of msgType 1. Only the first two must reach the
        // observer.
        String now = String.valueOf(System.currentTimeMillis());
        ChatMsgBody good = message(0, "u1", "Ann", "hello", now, keys, null);
        ChatMsgBody noNick = message(0, "u1", "", "hi", now, keys, null);
        ChatMsgBody forged = message(0, "u1", "Ann", "hello", now, keys, "other text");
        ChatMsgBody stale = message(0, "u1", "Ann", "hello", String.valueOf(System.currentTimeMillis() - 60_000), keys, null);
        ChatMsgBody enter = message(1, "u2", "Bo", "来了", now, keys, null);
        for (ChatMsgBody body : List.of(good, noNick, forged, stale, enter)) {
            IMMessageReceive.getInstance().onReceive(body);
        }
        // After two arrive, the 100 ms sleep and the looper idle give any later message time to
        // show up, so the count of exactly 2 is meaningful.
        Backend.until(() -> messages.size() >= 2);
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, messages.size());
        assertTrue(messages.contains(good) && messages.contains(noNick));
    }

    @Test
    public void chatMessagesAreRefusedWhileNoSignKeyIsLoaded() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String now = String.valueOf(System.currentTimeMillis());
        // With no sign key in the settings, verifyChatMsg returns false even for a correctly
        // signed message.
        assertFalse(LiveReplayService.verifyChatMsg(message(0, "u1", "Ann", "hello", now, keys, null)));
    }

    /** A chat message signed as the server signs it; signedContent replaces the content in the signature. */
    private static ChatMsgBody message(int type, String userId, String nickName, String content, String pushTime,
                                       KeyPair keys, String signedContent) throws Exception {
        // TreeMap keeps the keys sorted, so buildSignContent sees the fields in alphabetical key
        // order. The nickname key is added only when non-empty, while the JSON below always has
        // nickName.
        Map<String, String> fields = new TreeMap<>();
        // A non-null signedContent makes the signature cover different text from what the message
        // carries, which is how the mismatch case is built.
        fields.put("content", signedContent == null ? content : signedContent);
        fields.put("userId", userId);
        if (!nickName.isEmpty()) {
            fields.put("nickname", nickName);
        }
        fields.put("pushTime", pushTime);
        // Signed with SHA256withRSA using the private key, and Base64-encoded without line breaks
        // like the stored public key.
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(RSAUtils.buildSignContent(fields).getBytes("UTF-8"));
        JsonObject json = new JsonObject();
        json.addProperty("msgType", type);
        json.addProperty("userId", userId);
        json.addProperty("nickName", nickName);
        json.addProperty("content", content);
        json.addProperty("pushTime", pushTime);
        json.addProperty("sign", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        return new Gson().fromJson(json, ChatMsgBody.class);
    }

    @Test
    public void launchSchedulesTheJobAndStartsTheHealthServiceWhichStartsTheLiveService() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // By the time the test runs, the application has scheduled one periodic job for
        // ScheduleService and started SystemHealthService.
        JobInfo scheduled = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(ScheduleService.class.getName(), scheduled.getService().getClassName());
        assertTrue(scheduled.isPeriodic());
        assertEquals(SystemHealthService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        ScheduleService job = Robolectric.buildService(ScheduleService.class).create().get();
        // onStartJob returns false, so the job reports no pending work, and it starts
        // SystemHealthService again.
        assertFalse(job.onStartJob(null));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SystemHealthService.class.getName(), started.getComponent().getClassName());

        // Creating SystemHealthService is enough to start LiveReplayService.
        Robolectric.buildService(SystemHealthService.class).create();
        Intent live = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LiveReplayService.class.getName(), live.getComponent().getClassName());
    }
}
