/*
 * Sends the Back key to the activity as a down and up pair. On the logging page it must return to
 * the settings view without a dialog. On the main window it must raise the quit question: No
 * closes the dialog and leaves the activity running, and Yes finishes the activity. The QUIT text
 * is what the test waits for to know that the dialog is up.
 */
package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.dornetia.Therefore.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hardware Back key goes back on a page, and on the main window asks whether to quit. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

    private static final String QUIT = "Do you want to quit the application?";

    /** Presses and releases Back as Android delivers it to the activity. */
    private static void back(AppHost host) {
        Activity a = host.activity();
        // Both halves of the press are dispatched, so the activity gets a complete key press
        // whichever event its handling reacts to.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backLeavesAPageThenAsksToQuit() {
        try (AppHost host = new AppHost()) {
            host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            host.tap("Logging");
            assertTrue(host.waitForText("Upload log", 20000));

            // On the logging page Back returns to the settings, which are shown whole again.
            back(host);
            // All three conditions must hold together: the logging page is gone and the Server and
            // Connect labels of the settings view are back.
            assertTrue(host.pumpUntil(() -> host.find("Upload log") == null && host.find("Server") != null
                    && host.find("Connect") != null, 20000));
            // No dialog here shows that Back on a page only navigates and does not ask to quit.
            assertNull(host.dialog());

            // On the main window Back asks; No keeps the app, Yes ends it.
            back(host);
            assertTrue(host.waitForText(QUIT, 20000));
            host.tap("No");
            assertTrue(host.pumpUntil(() -> host.dialog() == null, 20000));
            // The activity not finishing is what proves that No kept the app.
            assertFalse(host.activity().isFinishing());

            back(host);
            assertTrue(host.waitForText(QUIT, 20000));
            host.tap("Yes");
            assertTrue(host.pumpUntil(() -> host.activity().isFinishing(), 20000));
        }
    }
}
