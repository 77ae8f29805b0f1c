/*
 * Each test starts the app through AppHost against one or two servers on free ports, with their
 * data in a temporary folder. It then drives the UI by tapping texts and typing into fields, and
 * checks what the server received. The helpers wait for and answer error dialogs, search the view
 * tree for a visible progress bar or the settings image button, pull session ids out of request
 * XML, and write server.properties into a server's data folder to change how the server behaves
 * partway through a test. Screens are found by their visible text, so changing a label breaks the
 * lookups.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dornetia.Therefore.AppHost;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Settings, connect, sign-in and session, server version, error dialogs and the progress window,
 * each from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    /**
     * Each test gets a fresh folder, so stored server data never leaks from one test into the
     * next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Stops the app and launches it again in the same host, so stored settings and credentials
     * survive while in-memory state is dropped.
     */
    private static void restart(AppHost host) {
        host.stopApp();
        host.launch(null);
    }

    /** Waits for the error dialog, checks its text and buttons, and taps the first button. */
    private static void answerDialog(AppHost host, String text, String... buttons) {
        // On a timeout the message lists the texts on screen, which shows what appeared instead of
        // the expected dialog.
        assertTrue("no dialog '" + text + "': " + host.texts(), host.pumpUntil(() -> host.dialog() != null, 20000));
        List<String> shown = host.texts();
        assertTrue(shown.toString(), shown.contains(text));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(buttons)));
        // The first button named is the one tapped, so the order of the arguments picks the
        // answer: "Cancel", "Close" taps Cancel.
        host.tap(buttons[0]);
        // Waits for the dialog to close, so the next step does not act on a window that is still
        // showing.
        assertTrue(host.pumpUntil(() -> host.dialog() == null, 5000));
    }

    /**
     * Searches depth first and only through visible views: a hidden parent hides its whole
     * subtree, so its children are never visited.
     */
    private static boolean spinnerShown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof ProgressBar) {
            // A bar with zero width has not been laid out yet, so it counts as not shown.
            return v.getWidth() > 0;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (spinnerShown(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean spinner(AppHost host) {
        // The search starts at the decor view, so it covers everything in the activity's window.
        return spinnerShown(host.activity().getWindow().getDecorView());
    }

    /** The splash view's settings button (an image). */
    private static ImageView imageButton(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The first visible, clickable ImageView in depth-first order is returned, so any other
        // clickable image placed earlier in the tree would be found instead.
        if (v instanceof ImageView && v.isClickable()) {
            return (ImageView) v;
        }
        // The condition checks for ViewGroup before the cast, so a leaf view ends the loop at
        // once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = imageButton(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String sessionId(String request) {
        // The lazy group stops at the first "]]>", so the id is read up to the end of its CDATA;
        // the find assertion fails the test when the request has no session id.
        Matcher m = Pattern.compile("<sessionid><!\\[CDATA\\[(.*?)]]></sessionid>").matcher(request);
        assertTrue(m.find());
        return m.group(1);
    }

    private static void setServer(File data, String properties) throws Exception {
        // Replaces any earlier file in the server's data folder; the tests delete it again to
        // bring back the server's default behaviour.
        Files.write(new File(data, "server.properties").toPath(), properties.getBytes("UTF-8"));
    }

    /** Settings: entries are checked (40, 43, 42), stored, shown again after a restart and changed to another server. */
    @Test
    public void settingsAreCheckedStoredAndKeptOverARestart() throws Exception {
        try (AppHost host = new AppHost()) {
            // Two servers with separate ports and folders, so a change of settings shows up in
            // which server receives the requests.
            StubServer a = host.startServer(0, tmp.newFolder("a"));
            StubServer b = host.startServer(0, tmp.newFolder("b"));
            try {
                host.launch(null);
                assertTrue(host.waitForText("Connect", 20000));
                host.tap("Connect");
                // Connecting with empty fields gives this dialog before any request is sent.
                answerDialog(host, "Please enter a server name and a port.", "OK");
                host.type(host.field(0), "127.0.0.1");
                host.type(host.field(1), "80");
                host.tap("Connect");
                answerDialog(host, "IP addresses are not allowed in combination with HTTPS.", "OK");
                // "80x" is not a number, so the settings are not saved.
                host.enterServer("127.0.0.1", "80x");
                answerDialog(host, "The settings could not be saved. Please check the port.", "OK");
                host.enterServer(" 127.0.0.1 ", String.valueOf(a.getPort()));
                assertTrue(host.waitForText("Stay signed in", 20000));
                // Exactly one request reached server a, so none of the rejected entries sent
                // anything.
                assertEquals(Collections.singletonList("getfirstpage"), a.getRequests());

                // Server a is gone at the next start: its stored settings come back in the settings view.
                a.stop();
                restart(host);
                answerDialog(host, "The request failed. Please try again.", "Close", "Cancel");
                // Opens the settings from the failed start; if the image button is not found, this
                // call fails the test with a NullPointerException.
                imageButton(host.activity().getWindow().getDecorView()).performClick();
                assertTrue(host.waitForText("Connect", 10000));
                assertEquals("127.0.0.1", host.field(0).getText().toString());
                assertEquals(String.valueOf(a.getPort()), host.field(1).getText().toString());
                // The checkbox shows the stored HTTPS setting for server a, which is off.
                assertFalse(((CheckBox) host.find("Use HTTPS")).isChecked());

                host.enterServer("127.0.0.1", String.valueOf(b.getPort()));
                assertTrue(host.waitForText("Stay signed in", 20000));
                restart(host);
                assertTrue(host.waitForText("Stay signed in", 20000));
                // Server b gets one getfirstpage from the change of settings and one from the
                // restart, so the new settings were stored.
                assertEquals(Arrays.asList("getfirstpage", "getfirstpage"), b.getRequests());
            } finally {
                // Stops server a even when an assertion fails before its first stop.
                a.stop();
            }
        }
    }

    /** Connect: a closed port gives the connect-failed dialog (103) at once; the server's first page follows a good port. */
    @Test
    public void connectShowsTheFirstPageOrTheConnectFailedDialog() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            // Opening and closing a ServerSocket on port 0 yields a port that was free a moment
            // ago and now has no listener.
            int closed;
            try (ServerSocket s = new ServerSocket(0)) {
                closed = s.getLocalPort();
            }
            host.launch(null);
            long start = System.currentTimeMillis();
            host.enterServer("127.0.0.1", String.valueOf(closed));
            // With "Cancel" named first, the dialog is answered with Cancel.
            answerDialog(host, "The request failed. Please try again.", "Cancel", "Close");
            // The 15-second bound checks that the failure arrives without a long wait.
            assertTrue(System.currentTimeMillis() - start < 15000);
            // Cancel leaves the settings view in place.
            assertTrue(host.find("Connect") != null);

            host.enterServer("127.0.0.1", String.valueOf(host.server.getPort()));
            assertTrue(host.waitForText("Stay signed in", 20000));
            assertEquals(Collections.singletonList("getfirstpage"), host.server.getRequests());
            assertTrue(host.server.getLastRequest("getfirstpage").contains("<connect></connect>"));
        }
    }

    /**
     * Sign-in and session: sign-in with the encrypted password field; storecredentials kept for the next start;
     * an expired session asks for the credentials (createSession, sendCredentials replays the
     * call); sign-out's deletecredentials clears them; without "Stay signed in" they sign in no new start.
     */
    @Test
    public void credentialsAreKeptUntilSignOutAndResentForANewSession() throws Exception {
        try (AppHost host = new AppHost()) {
            File data = tmp.newFolder("data");
            host.startServer(0, data);
            host.launch(null);
            host.enterServer("127.0.0.1", String.valueOf(host.server.getPort()));
            // A wrong password leaves the sign-in view up and shows the given message.
            host.signIn("anna", "wrong", "Wrong user name or password.");
            host.signIn("anna", "secret", "Signed in as anna");
            String login = host.server.getLastRequest("sendform");
            assertTrue(login.contains("<id><![CDATA[pw]]></id><encrypt><![CDATA[1]]></encrypt>"));
            assertFalse(login.contains("secret"));
            // The sign-in request carries a real session id, not the placeholder "invalid".
            assertNotEquals("invalid", sessionId(login));

            // The next start signs in with the stored token.
            restart(host);
            assertTrue(host.waitForText("Signed in as anna", 20000));
            // The automatic sign-in at start sends the stored user name with getfirstpage.
            assertTrue(host.server.getLastRequest("getfirstpage").contains("<user><![CDATA[anna]]></user>"));

            // The session expires: the server opens a new one and asks for the credentials with the same call.
            host.tapUntil("Tools", () -> host.find("Keep the session alive") != null);
            // The session id of the Tools request is the one that is about to expire.
            String old = sessionId(host.server.getLastRequest("sendform"));
            // A short session timeout plus the pause that follows lets the session expire before
            // the next call.
            setServer(data, "sessiontimeout=0.3\n");
            host.pumpFor(800);
            // Counting the requests from here isolates the calls caused by the Back tap.
            int before = host.server.getRequests().size();
            host.tapUntil("Back", () -> host.find("Signed in as anna") != null);
            // Deleting the file brings back the server's default timeout for the rest of the test.
            new File(data, "server.properties").delete();
            // Exactly two sendform calls follow Back, with nothing between them: the one that
            // meets the expired session and the replay.
            assertEquals(Arrays.asList("sendform", "sendform"), host.server.getRequests().subList(before, before + 2));
            String replay = host.server.getLastRequest("sendform");
            assertTrue(replay.contains("<id><![CDATA[home]]></id>"));
            // The replay runs under the new session, not the expired one.
            assertNotEquals(old, sessionId(replay));

            host.tapUntil("Sign out", () -> host.find("Stay signed in") != null);
            restart(host);
            assertTrue(host.waitForText("Stay signed in", 20000));
            // After sign-out the next start sends an empty token, so the stored one was removed.
            assertTrue(host.server.getLastRequest("getfirstpage").contains("<token><![CDATA[]]></token>"));

            // Without "Stay signed in" the next start asks for the credentials again.
            host.tap("Stay signed in");
            host.signIn("demo", "demo", "Signed in as demo");
            restart(host);
            assertTrue(host.waitForText("Stay signed in", 20000));
            // The restart shows the sign-in view again, with no automatic sign-in as demo.
            assertNull(host.find("Signed in as demo"));
        }
    }

    /** Server version and result codes: below 10.0.89 is refused (301), below 12 is warned about at the start (300); result codes 0 and 1. */
    @Test
    public void serverVersionIsCheckedAndResultCodesShown() throws Exception {
        try (AppHost host = new AppHost()) {
            File data = tmp.newFolder("data");
            host.startServer(0, data);
            setServer(data, "version=10.0.88.0\n");
            host.launch(null);
            host.enterServer("127.0.0.1", String.valueOf(host.server.getPort()));
            answerDialog(host, "The server is not compatible with this app. Please contact your administrator.", "OK");
            // After OK the app returns to the settings view.
            assertTrue(host.waitForText("Connect", 10000));

            // An older server is let through from the settings view, with a warning at the next start.
            setServer(data, "version=11.0.0.0\n");
            // Connecting from the settings view lets the 11.x server through without a dialog.
            host.tap("Connect");
            assertTrue(host.waitForText("Stay signed in", 20000));
            assertNull(host.dialog());
            restart(host);
            // At the next start the same server gets the warning, and after OK the app goes on to
            // sign-in.
            answerDialog(host, "The server is not compatible with this app. This server version is older than"
                    + " this app supports. Please update the server.", "OK");
            assertTrue(host.waitForText("Stay signed in", 10000));

            // Deleting the file gives the server back its default version.
            new File(data, "server.properties").delete();
            host.signIn("demo", "demo", "Signed in as demo");
            host.tapUntil("Tools", () -> host.find("Forget my saved form") != null);
            host.tapUntil("Forget my saved form", () -> host.dialog() != null);
            // With no form saved yet, forgetting it is answered with the failure result.
            answerDialog(host, "The server could not carry out the action.", "OK");
            host.tapUntil("Back", () -> host.find("Form") != null);
            host.tapUntil("Form", () -> host.find("Save") != null);
            host.type(host.field(0), "Invoice run");
            host.tapUntil("Save", () -> host.find("Form saved.") != null);
            host.tapUntil("Back", () -> host.find("Tools") != null);
            host.tapUntil("Tools", () -> host.find("Forget my saved form") != null);
            host.tapUntil("Forget my saved form", () -> host.dialog() != null);
            answerDialog(host, "The server carried out the action.", "OK");
            // After a form is saved, the same action succeeds and the server's stored values for
            // demo are empty.
            assertTrue(host.server.getFormValues("demo").isEmpty());
        }
    }

    /** Settings from an error dialog: stored settings the app cannot read give error 41, whose button opens the settings view. */
    @Test
    public void settingsButtonOfAnErrorDialogOpensTheSettings() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            host.launch(null);
            host.enterServer("127.0.0.1", String.valueOf(host.server.getPort()));
            assertTrue(host.waitForText("Stay signed in", 20000));
            // The activity is taken down completely before its record files are edited, so no
            // running instance is holding them.
            host.controller.pause().stop().destroy();
            host.pumpFor(300);
            // Every record file under rms/MDRS1 is read, and the one starting with "PORT=" gets a
            // port that is not a number; if the folder is missing, listFiles returns null and the
            // loop fails.
            for (File record : new File(host.activity().getFilesDir(), "rms/MDRS1").listFiles()) {
                if (new String(Files.readAllBytes(record.toPath()), "UTF-8").startsWith("PORT=")) {
                    Files.write(record.toPath(), "PORT=80a".getBytes("UTF-8"));
                }
            }
            host.launch(null);
            answerDialog(host, "Please check your settings.", "OK");
            assertTrue(host.waitForText("Connect", 10000));
            // Only the first start's request reached the server, so the unreadable port stops the
            // second start before any request is sent.
            assertEquals(Collections.singletonList("getfirstpage"), host.server.getRequests());
        }
    }

    /** Progress window: the progress window shows while a call runs and goes with the answer, also with a bare hideprogresswheel. */
    @Test
    public void progressWindowShowsWhileACallRuns() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            host.launch(null);
            host.enterServer("127.0.0.1", String.valueOf(host.server.getPort()));
            assertTrue(host.waitForText("Stay signed in", 20000));
            host.pumpFor(300);
            assertFalse(spinner(host));
            host.type(host.field(0), "demo");
            host.type(host.field(1), "demo");
            // The wait for the signed-in text comes after this block, because the answer cannot
            // arrive while the test holds the server.
            synchronized (host.server) {
                // The server holds the call until the block ends.
                host.tapUntil("Sign in", () -> spinner(host));
                assertNull(host.dialog());
                // While the progress window shows, the sign-in view stays underneath and no dialog
                // opens.
                assertTrue(host.find("Stay signed in") != null);
            }
            assertTrue(host.waitForText("Signed in as demo", 10000));
            assertTrue(host.pumpUntil(() -> !spinner(host), 5000));

            host.tapUntil("Tools", () -> host.find("Keep the session alive") != null);
            int before = host.server.getRequests().size();
            synchronized (host.server) {
                // This call's answer is the bare hideprogresswheel case, which must still close
                // the progress window.
                host.tapUntil("Keep the session alive", () -> spinner(host));
            }
            assertTrue(host.pumpUntil(() -> !spinner(host), 10000));
            // Exactly one keep-alive request reached the server, and the Tools view stays up
            // without a dialog.
            assertEquals(before + 1, host.server.getRequests().size());
            assertNull(host.dialog());
            assertTrue(host.find("Keep the session alive") != null);
        }
    }
}
