package host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host: the manifest's launcher activity, or the activity
 * named by -Dactivity, with the extras of -Dextras ("name=value,name=int:1,name=long:2,
 * name=bool:true,name=json:CLASS:{...}", the last a Serializable object of that class from JSON,
 * or a list from "[...]").
 * The backend stand-in, a MockWebServer on 127.0.0.1 that the base URL setting points at, answers
 * the requests in turn with the lines of the -Danswers file, then with 404; a line "/PATH BODY"
 * answers only a request for that path (for requests that leave together).
 * With -Dserial=true the requests leave one at a time, in the order the screen makes them, so the
 * lines meet requests that leave together in a known order.
 * The services the app starts at launch are then created, and the requests they send printed.
 * Prints the screen's visible texts and saves it as target/screens/NAME.png.
 * Run with: mvn test -Dtest=StartApp [-Dactivity=...] [-Dextras=...] [-Danswers=FILE] [-Dserial=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        QueueDispatcher queue = (QueueDispatcher) backend.server.getDispatcher();
        queue.setFailFast(true);
        Map<String, Queue<String>> byPath = new ConcurrentHashMap<>();
        String answers = System.getProperty("answers", "");
        if (!answers.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get(answers))) {
                if (line.startsWith("/")) {
                    int space = line.indexOf(' ');
                    byPath.computeIfAbsent(line.substring(0, space), path -> new ConcurrentLinkedQueue<>()).add(line.substring(space + 1));
                } else {
                    backend.raw(line);
                }
            }
        }
        backend.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                Queue<String> bodies = byPath.get(request.getPath());
                String body = bodies == null ? null : bodies.poll();
                return body != null ? new MockResponse().setBody(body) : queue.dispatch(request);
            }
        });
        if (Boolean.getBoolean("serial")) {
            Backend.serial();
        }
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        if (intent == null) {
            throw new IllegalStateException("No launcher activity: name one with -Dactivity=");
        }
        putExtras(intent, System.getProperty("extras", ""));
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(50);

        startServices(backend);

        System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            printTexts(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
        }
        File png = new File("target/screens/" + type.getSimpleName() + ".png");
        save(root, png);
        System.out.println("-- saved " + png.getAbsolutePath());
    }

    /** Waits rounds of 20 ms; the app's clock follows the wait, so what it posts for later runs as on a device. */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * The host's part that Robolectric leaves out: creates the services the app asked to start and
     * prints the requests they send.
     */
    private static void startServices(Backend backend) throws Exception {
        int before = backend.server.getRequestCount();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("-- service " + started.getComponent().getClassName());
            Robolectric.buildService(Class.forName(started.getComponent().getClassName()).asSubclass(Service.class), started).create();
            settle(25);
        }
        for (int i = 0; i < backend.server.getRequestCount(); i++) {
            RecordedRequest request = backend.server.takeRequest();
            if (i >= before) {
                System.out.println("-- request " + request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
            }
        }
    }

    private static void putExtras(Intent intent, String extras) {
        // Commas inside a json value's braces or brackets belong to the value.
        for (String pair : extras.split(",(?![^{\\[]*[}\\]])")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.startsWith("int:")) {
                intent.putExtra(key, Integer.parseInt(value.substring(4)));
            } else if (value.startsWith("long:")) {
                intent.putExtra(key, Long.parseLong(value.substring(5)));
            } else if (value.startsWith("bool:")) {
                intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            } else if (value.startsWith("json:")) {
                String classAndJson = value.substring(5);
                int colon = classAndJson.indexOf(':');
                try {
                    Object object = new com.google.gson.Gson().fromJson(classAndJson.substring(colon + 1),
                            Class.forName(classAndJson.substring(0, colon)));
                    intent.putExtra(key, (java.io.Serializable) object);
                } catch (ClassNotFoundException e) {
                    throw new IllegalArgumentException("No class for extra " + key, e);
                }
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File png) throws Exception {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
