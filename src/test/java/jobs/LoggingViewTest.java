package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.dornetia.Therefore.AppHost;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The logging view of the settings: the log level, uploading the log (sendlogdata) and resetting it. */
@RunWith(RobolectricTestRunner.class)
public class LoggingViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The first view of the given type (and clickability, unless null) that the user sees. */
    private static <T extends View> T first(View v, Class<T> type, Boolean clickable) {
        if (!v.isShown()) {
            return null;
        }
        if (type.isInstance(v) && (clickable == null || v.isClickable() == clickable)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = first(((ViewGroup) v).getChildAt(i), type, clickable);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps Upload and waits till the server has the log and the progress wheel is gone (taps meanwhile are ignored). */
    private static void upload(AppHost host, int count) {
        host.tap("Upload log");
        View decor = host.activity().getWindow().getDecorView();
        assertTrue(host.pumpUntil(() -> host.server.getLogs().size() == count
                && first(decor, ProgressBar.class, null) == null, 20000));
        host.pumpFor(500);
    }

    @Test
    public void setLevelUploadAndResetTheLog() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            host.launch(null);
            host.connect();

            // The settings icon of the bottom bar leads back to the settings, and on to the logging view.
            first(host.activity().getWindow().getDecorView(), ImageView.class, true).performClick();
            assertTrue(host.waitForText("Logging", 20000));
            host.tap("Logging");
            assertTrue(host.waitForText("Upload log", 20000));
            Spinner level = first(host.activity().getWindow().getDecorView(), Spinner.class, true);
            assertEquals("Off", level.getSelectedItem().toString());
            level.setSelection(5);
            assertTrue(host.waitForText("Server communication", 20000));

            // With the server communication level the first upload's exchange is in the second upload,
            // but not its request, which holds the whole log.
            upload(host, 1);
            upload(host, 2);
            List<String> logs = host.server.getLogs();
            assertTrue(logs.get(1), logs.get(1).contains("sendlogdata returned with response code"));
            assertFalse(logs.get(1).contains("doing sendlogdata"));

            // After a reset the log starts empty again.
            host.tap("Reset log");
            upload(host, 3);
            assertFalse(host.server.getLogs().get(2).contains("sendlogdata"));
            assertNull(host.dialog());
        }
    }
}
