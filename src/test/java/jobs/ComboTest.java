/*
 * Signs in, opens the Form page and finds the combo row through the second text field, then clicks
 * the arrow image in that row. It checks that the city options replace the page, clicks Dublin,
 * and waits for a new sendform request whose body has the comboselect type and the city. It then
 * checks that the form page returns with the field showing Dublin and that the server holds the
 * value for demo. first searches the view tree for a view, and click forwards a tap to the nearest
 * clickable ancestor.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.dornetia.Therefore.AppHost;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a combo on a server page lists its options in place of the page, and a pick is sent. */
@RunWith(RobolectricTestRunner.class)
public class ComboTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Depth-first, checking a view before its children, and returns the first match or null. Text
     * is compared through a cast to Button, so a non-null text needs a Button type; with null, any
     * view of the type matches.
     */
    static <T extends View> T first(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || ((Button) v).getText().toString().equals(text))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = first(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View v) {
        // Climbs from the found view to the first clickable ancestor, since the image or option
        // label may not take clicks itself; it relies on such an ancestor existing.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void theCityComboListsItsOptionsAndSendsThePick() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            host.launch(null);
            host.signIn();
            host.tap("Form");
            assertTrue(host.waitForText("Urgent", 20000));

            // The combo is a row of its text field and an arrow; the arrow opens the list.
            View row = (View) host.field(1).getParent().getParent();
            click(first(row, ImageView.class, null));
            assertTrue(host.waitForText("Dublin", 20000));
            assertTrue(host.texts().containsAll(Arrays.asList("Berlin", "Bern", "Lisbon", "Warsaw")));

            // Counted before the pick, so the wait below is met only by the sendform that the pick
            // triggers.
            int sent = Collections.frequency(host.server.getRequests(), "sendform");
            click(host.find("Dublin"));
            assertTrue(host.pumpUntil(() -> Collections.frequency(host.server.getRequests(), "sendform") > sent, 20000));
            String pick = host.server.getLastRequest("sendform");
            assertTrue(pick, pick.contains("<type><![CDATA[comboselect]]>") && pick.contains("Dublin"));
            // The server's answer brings the form page back, with the picked city kept.
            assertTrue(host.waitForText("Urgent", 20000));
            assertTrue(host.pumpUntil(() -> host.field(1).getText().toString().equals("Dublin"), 20000));
            // The value stored by the server under demo must also be Dublin, not only the field on
            // screen.
            assertEquals("Dublin", host.server.getFormValues("demo").get("city"));
        }
    }
}
