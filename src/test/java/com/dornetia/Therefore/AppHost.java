/*
 * Test harness that hosts the activity in Robolectric and plays a user against it. launch builds
 * and sets up the activity; pump runs the main looper's queued work, draws the decor view into a
 * reused bitmap and runs the looper again; pumpUntil repeats that every 15 ms until a condition
 * holds or a deadline passes. The screen queries walk the visible view tree of the showing dialog
 * and of the window through collect. enterServer, connect and signIn chain these steps, and close
 * stops the app, then the server, then resets the statics.
 */
package com.dornetia.Therefore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * Runs ThereforeActivity under Robolectric as a device would: the main thread is named "main", the
 * main looper runs while the app's own threads work, and the window is drawn each frame (which is
 * what lets the app's frame thread go on). Also starts the stand-in server from stubs/ on a copy of
 * its data folder. Used by the start command (StartApp) and the tests of the app's jobs (src/test/java/jobs).
 */
public class AppHost implements AutoCloseable {

    /**
     * Set by startServer; close stops it only if it was set.
     */
    public StubServer server;
    /**
     * Set by launch; activity() and every screen query throw a NullPointerException before then.
     */
    public ActivityController<ThereforeActivity> controller;
    /**
     * Reused across frames and replaced only when the decor size changes.
     */
    private Bitmap frame;

    /** Starts the stand-in server on the given port (0 = any) with a fresh copy of stubs/data. */
    public StubServer startServer(int port, File copyTo) throws IOException {
        // The copy comes first, so the server starts on a full data folder; files already in
        // copyTo are overwritten, and extra ones are left in place.
        copyTree(new File("stubs/data").toPath(), copyTo.toPath());
        server = StubServer.start(port, copyTo);
        return server;
    }

    /** Launches the activity with the launcher intent, or with the given one. */
    public ThereforeActivity launch(Intent intent) {
        // Renamed before the activity is built, so everything set up from here runs on a thread
        // named main.
        Thread.currentThread().setName("main");
        controller = intent == null ? Robolectric.buildActivity(ThereforeActivity.class)
                : Robolectric.buildActivity(ThereforeActivity.class, intent);
        // setup takes the activity through create, start, resume and visible before returning.
        controller.setup();
        return controller.get();
    }

    public ThereforeActivity activity() {
        return controller.get();
    }

    /** Runs the main looper and draws frames until the condition holds or the time is up. */
    public boolean pumpUntil(BooleanSupplier condition, long timeoutMs) {
        // The deadline is checked after the condition, so even a zero timeout gives one pump and
        // one check.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            pump();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The short pause lets the app's own threads move on between pumps.
                Thread.sleep(15);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure instead of propagating.
                return false;
            }
        }
    }

    /** Pumps for a while, whatever happens. */
    public void pumpFor(long ms) {
        // A condition that never holds makes pumpUntil run to its deadline, and the false it
        // returns is ignored.
        pumpUntil(() -> false, ms);
    }

    public boolean waitForText(String text, long timeoutMs) {
        // Matches the whole text exactly, in the dialog or in the window.
        return pumpUntil(() -> find(text) != null, timeoutMs);
    }

    private void pump() {
        // The second idle after drawing runs anything queued while drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity().getWindow().getDecorView();
        // A view not laid out yet has zero size and is skipped, since a bitmap needs positive
        // dimensions.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            if (frame == null || frame.getWidth() != decor.getWidth() || frame.getHeight() != decor.getHeight()) {
                frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            }
            decor.draw(new Canvas(frame));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on screen, if any. */
    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Robolectric keeps the latest dialog after it is dismissed, so isShowing filters out one
        // that was closed.
        return d != null && d.isShowing() ? d : null;
    }

    /** The roots the user sees: the showing dialog first, then the activity's window. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) {
            // The dialog is added first, so every search prefers it over the window below.
            roots.add(d.getWindow().getDecorView());
        }
        roots.add(activity().getWindow().getDecorView());
        return roots;
    }

    /** Texts of the visible text views, buttons and fields, in tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : roots()) {
            collect(root, out, null);
        }
        return out;
    }

    /** The visible text view whose text is exactly the given one. */
    public TextView find(String text) {
        // Roots are searched one at a time, so a match in the dialog wins over one in the window;
        // hits is cleared between roots.
        List<TextView> hits = new ArrayList<>();
        for (View root : roots()) {
            collect(root, new ArrayList<>(), hits);
            for (TextView t : hits) {
                if (t.getText().toString().equals(text)) {
                    return t;
                }
            }
            hits.clear();
        }
        return null;
    }

    /** The n-th visible edit field (0-based) of the screen. */
    public EditText field(int n) {
        List<TextView> all = new ArrayList<>();
        // Only the window is searched, never a dialog, and i counts edit fields alone: with a
        // label and two edit fields, field(1) is the third view.
        collect(activity().getWindow().getDecorView(), new ArrayList<>(), all);
        int i = 0;
        for (TextView t : all) {
            if (t instanceof EditText && i++ == n) {
                return (EditText) t;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> texts, List<TextView> views) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            // Empty texts are left out of the text list, but their views are still collected.
            if (!t.isEmpty()) {
                texts.add(t);
            }
            if (views != null) {
                views.add((TextView) v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), texts, views);
            }
        }
    }

    /**
     * Taps the view with this text, as a user would: a button before a title of the same text, and
     * on a page only once the call that brought it is done (the app drops a tap meanwhile).
     */
    public void tap(String text) {
        // With a dialog showing, the tap goes ahead at once, without waiting for the task runner.
        if (dialog() == null) {
            settle();
        }
        TextView v = null;
        for (View root : roots()) {
            List<TextView> all = new ArrayList<>();
            collect(root, new ArrayList<>(), all);
            for (TextView t : all) {
                // Keeps the first clickable match over all roots, dialog first; a plain text of
                // the same wording is used only when nothing clickable matches.
                if (v == null && t.getText().toString().equals(text) && (t.isClickable() || t instanceof CompoundButton)) {
                    v = t;
                }
            }
        }
        v = v != null ? v : find(text);
        if (v == null) {
            throw new AssertionError("no '" + text + "' on screen: " + texts());
        }
        // A text that is not clickable passes the click to its parent view.
        if (v instanceof CompoundButton || v.isClickable()) {
            v.performClick();
        } else {
            ((View) v.getParent()).performClick();
        }
        // One pump, so the click's effects are processed before returning.
        pump();
    }

    /** Types into a field: replaces its text as the keyboard would. */
    public void type(EditText field, String text) {
        // The field gets focus first, then its whole text is replaced, not appended to.
        field.requestFocus();
        field.setText(text);
        pump();
    }

    /**
     * Waits until the app's task runner is idle again, as a user waits for a call to finish before
     * the next tap (the runner drops a tap that comes while it is not idle).
     */
    public boolean settle() {
        // TaskManager's private static runner is read by reflection on every check, and a missing
        // runner counts as idle; a missing field becomes an AssertionError, and after ten seconds
        // the result is false.
        return pumpUntil(() -> {
            try {
                Field runner = app.task2.TaskManager.class.getDeclaredField("runner");
                runner.setAccessible(true);
                app.task.AbstractTaskRunner r = (app.task.AbstractTaskRunner) runner.get(null);
                return r == null || r.isIdle();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }

    /**
     * Taps until the app takes the tap and the condition holds: the app ignores a tap while it
     * still finishes its last call (TaskRunnerCustomRules), and a user taps again.
     */
    public void tapUntil(String text, BooleanSupplier done) {
        // Three taps, each followed by up to five seconds of waiting, before the AssertionError.
        for (int i = 0; i < 3; i++) {
            tap(text);
            if (pumpUntil(done, 5000)) {
                return;
            }
        }
        throw new AssertionError("tapping '" + text + "' did nothing: " + texts());
    }

    /** Fills in the settings view (server, port, HTTPS off) and taps Connect. */
    public void enterServer(String name, String port) {
        if (!waitForText("Connect", 20000)) {
            throw new AssertionError("no settings view: " + texts());
        }
        // field(0) and field(1) are the server and port fields, by their order on the settings
        // view.
        type(field(0), name);
        type(field(1), port);
        // The switch is tapped only when it is on, so HTTPS always ends up off.
        if (((CompoundButton) find("Use HTTPS")).isChecked()) {
            tap("Use HTTPS");
        }
        tap("Connect");
    }

    /** Connects to the stand-in server and waits for its sign-in page, the settings view gone. */
    public void connect() {
        enterServer("127.0.0.1", String.valueOf(server.getPort()));
        // Both must hold: the sign-in text showing and Connect gone, so the settings view has left
        // the screen; a failure lists the requests the server received.
        if (!pumpUntil(() -> find("Stay signed in") != null && find("Connect") == null, 20000)) {
            throw new AssertionError("no sign-in page: " + texts() + " after " + server.getRequests());
        }
    }

    /** Signs in on the sign-in page and waits for the page that follows to show the text. */
    public void signIn(String user, String password, String then) {
        if (!pumpUntil(() -> find("Stay signed in") != null && find("Connect") == null, 20000)) {
            throw new AssertionError("no sign-in page: " + texts());
        }
        type(field(0), user);
        type(field(1), password);
        // tapUntil repeats the tap, since a first tap can be dropped while a call is still
        // running.
        tapUntil("Sign in", () -> find(then) != null);
    }

    /** Connects and signs in as demo; ends on the home page. */
    public void signIn() {
        connect();
        // Signs in with the demo account and expects the text its home page shows.
        signIn("demo", "demo", "Signed in as demo");
    }

    /** Writes what the window shows to a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = activity().getWindow().getDecorView();
        // Each side is at least 1, because a bitmap cannot be 0 pixels wide, so a view not laid
        // out yields a 1 by 1 blank image.
        Bitmap b = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            Canvas c = new Canvas(b);
            // The dialog is centred on the window image: a 480x800 window and a 400x300 dialog put
            // it at (40, 250); a dialog larger than the window is drawn at the corner.
            c.translate(Math.max(0, (b.getWidth() - dv.getWidth()) / 2), Math.max(0, (b.getHeight() - dv.getHeight()) / 2));
            dv.draw(c);
        }
        // Missing parent folders are created, and the PNG is written at full quality.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Ends the app as Android would (pause, stop, destroy). A call still in flight and the page it
     * brings are let finish first, as a user would wait: the app's shutdown joins its worker thread.
     */
    public void stopApp() {
        // The first pump gives a call started by the last tap time to reach the runner before
        // settle checks it.
        pumpFor(300);
        settle();
        // The usual lifecycle order; the pump afterwards runs what the shutdown queued.
        controller.pause().stop().destroy();
        pumpFor(300);
    }

    /** Ends the app, then the server. */
    @Override
    public void close() {
        if (controller != null) {
            // A failure while stopping is only printed, so the server is still stopped and the
            // statics are still reset.
            try {
                stopApp();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (server != null) {
            server.stop();
        }
        // The next test in this JVM starts from fresh statics, as a new process would.
        AppInitializer.initAll();
    }

    private static void copyTree(Path from, Path to) throws IOException {
        // Files.walk lists parents before children, so each directory exists before its files are
        // copied.
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // The relative path is resolved as a string, so the two paths may come from
                // different file systems; stubs/data/a/b.txt becomes copyTo/a/b.txt, and the root
                // itself maps to copyTo.
                Path t = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(t);
                } else {
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
