package host;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.core.LiveEventBusCore;
import com.lanvitor.android.common.api.BaseHttpApi;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in: a MockWebServer on 127.0.0.1 that the app's base URL setting points at,
 * answering what the test gives it.
 */
public class Backend extends ExternalResource {
    public final MockWebServer server = new MockWebServer();
    private final AtomicInteger running = new AtomicInteger();

    @Override
    protected void before() throws Throwable {
        // the event bus is one for the whole run: screens of earlier tests are still open and must not hear this one's events
        Field bus = LiveEventBusCore.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveEventBusCore.get())).clear();
        RxJavaPlugins.setScheduleHandler(task -> () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseHttpApi.SETTINGS, Context.MODE_PRIVATE)
                .edit().putString(BaseHttpApi.KEY_BASE_URL, server.url("/").toString()).commit();
    }

    @Override
    protected void after() {
        try {
            server.shutdown();
            // requests still on their way fail now and are handled in this test, not in the next one
            for (int i = 0; i < 500 && running.get() > 0; i++) {
                Thread.sleep(10);
            }
        } catch (Exception ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
    }

    /** From now on the app's requests leave one at a time, in the order it makes them. */
    public static void serial() {
        Scheduler one = Schedulers.from(Executors.newSingleThreadExecutor());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> one);
    }

    /** Answers the next request with the app's envelope around data. */
    public Backend ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "ok");
        envelope.add("data", new Gson().toJsonTree(data));
        return raw(envelope.toString());
    }

    /** Answers the next request with a failure code in the envelope. */
    public Backend fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return raw(envelope.toString());
    }

    public Backend raw(String body) {
        server.enqueue(new MockResponse().setBody(body));
        return this;
    }

    public RecordedRequest take() throws InterruptedException {
        RecordedRequest request = server.takeRequest(15, TimeUnit.SECONDS);
        if (request == null) {
            throw new AssertionError("no request reached the backend");
        }
        return request;
    }

    /** Runs the main looper until the condition holds. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
