/*
 * Helpers shared by the Robolectric tests. On the backend side, it runs a Python server on port
 * 18090 as a child process, held in one static field, and lets a test change that server's
 * settings over HTTP. On the phone side, it builds activities from intents as the system would and
 * runs the paused main looper. waitUntil alternates looper runs with short sleeps, so results that
 * background threads post to the main looper get delivered.
 */
package com.gardaria.street;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the backend stand-in (stubs/backend/server.py on the manifest's port) and the
 * phone side: launching activities as the system does and running the main looper.
 */
public class Phone {
    private static Process backend;

    public static void backendUp() throws Exception {
        if (backend != null && backend.isAlive()) return;
        // The port is the script's argument. Merging stderr into stdout lets a startup error show
        // in the assertion message below.
        Process started = new ProcessBuilder("python3", "stubs/backend/server.py", "18090").redirectErrorStream(true).start();
        // The hook kills the server when the JVM exits, even if no test calls backendDown.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> kill(started)));
        backend = started;
        // Blocks until the server prints its first line; null means the process ended with no
        // output.
        String line = new BufferedReader(new InputStreamReader(backend.getInputStream())).readLine();
        assertTrue("backend stand-in did not start: " + line, line != null && line.contains("listening"));
    }

    public static void backendDown() throws Exception {
        if (backend != null) {
            kill(backend);
            backend = null;
        }
        // Waits until a connection to the port is refused, so a following launch meets no server
        // and a following backendUp can bind the port again.
        waitUntil(() -> {
            try (Socket ignored = new Socket("127.0.0.1", 18090)) {
                return false;
            } catch (Exception e) {
                return true;
            }
        });
    }

    private static void kill(Process process) {
        process.descendants().forEach(ProcessHandle::destroy);
        process.destroy();
    }

    /** A test's own call to the backend stand-in's /admin/set. */
    public static void admin(String json) throws Exception {
        // The JSON is sent as the raw request body; getResponseCode completes the request and must
        // read 200.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:18090/admin/set").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    /** The app's launcher intent, started as the launcher does. */
    public static Activity launch() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The launcher intent targets the manifest's MAIN/LAUNCHER activity, the same first screen
        // that tapping the app icon opens.
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** The activity that the app asked for last, started. */
    public static Activity next() throws Exception {
        // Takes the intent the application recorded from startActivity; if none was recorded, the
        // test fails here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the intent makes its extras visible through getIntent, and setup drives the
        // activity through create, start and resume until it is visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs the tasks that are due now on the paused main looper; delayed tasks wait until its
        // clock is advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background network work included). */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked after each looper run, so it is always
        // checked at least once.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void click(View view) {
        // performClick returns true only when an OnClickListener ran, so clicking a view without
        // one fails the test.
        assertTrue(view.performClick());
        idle();
    }

    /** The texts on the screen: the activity's views, then those of the dialog on top. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children. Any TextView subclass
        // with text, such as a Button or an EditText, adds its text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
