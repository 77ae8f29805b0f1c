package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.dornetia.Therefore.AppHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Server pages, navigation and forms, each from the app's start against the stand-in server:
 * pages built and replaced, nav and back buttons and swipes, form sending, combo data, date entry
 * and the document-actions overlay.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesAndFormsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Starts the server and the app, connects and signs in as demo; ends on the home page. */
    private AppHost signIn() throws Exception {
        AppHost host = new AppHost();
        host.startServer(0, tmp.newFolder("data"));
        host.launch(null);
        host.signIn();
        return host;
    }

    private static View root(AppHost host) {
        return host.activity().getWindow().getDecorView();
    }

    /** The shown views of that kind, in tree order. */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (type.isInstance(v)) {
                out.add(type.cast(v));
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    all(((ViewGroup) v).getChildAt(i), type, out);
                }
            }
        }
        return out;
    }

    private static <T extends View> List<T> all(AppHost host, Class<T> type) {
        return all(root(host), type, new ArrayList<>());
    }

    private static void click(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * The icon buttons of the page's title bar (nav buttons, the back button), left to right, once
     * the page that came before it has gone (a page shows for a while with the one it replaces).
     */
    private static List<View> barButtons(AppHost host, String title) {
        assertTrue(host.pumpUntil(() -> {
            int n = 0;
            for (TextView t : all(host, TextView.class)) {
                n += t.getText().toString().equals(title) ? 1 : 0;
            }
            return n == 1;
        }, 10000));
        assertTrue(host.settle());
        List<View> buttons = new ArrayList<>();
        for (ImageView icon : all((View) host.find(title).getParent(), ImageView.class, new ArrayList<>())) {
            if (((View) icon.getParent()).isClickable() || icon.isClickable()) {
                buttons.add(icon);
            }
        }
        return buttons;
    }

    /** The arrow beside the combo's text field opens its list. */
    private static void openCombo(AppHost host) {
        assertTrue(host.settle());
        View row = (View) host.field(1).getParent().getParent();
        click(all(row, ImageView.class, new ArrayList<>()).get(0));
    }

    /** A horizontal fling across the view, as a finger would make it. */
    private static void swipe(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 200, 0));
        for (int i = 1; i < 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5, 200, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, 200, 0));
    }

    /** The page holding both views (their nearest common parent), which takes the page's swipes. */
    private static View page(View a, View b) {
        for (View p = a; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            for (View q = b; q != null; q = q.getParent() instanceof View ? (View) q.getParent() : null) {
                if (p == q) {
                    return p;
                }
            }
        }
        return null;
    }

    private static int count(AppHost host, String request) {
        return Collections.frequency(host.server.getRequests(), request);
    }

    /** A form field of the request as sent (its id, encrypt alias and value), CDATA markers taken out. */
    private static String field(String body, String id) {
        int at = body.indexOf("<field><id><![CDATA[" + id + "]]></id>");
        assertTrue(id + " not sent: " + body, at >= 0);
        String f = body.substring(at, body.indexOf("</field>", at));
        return f.replace("<![CDATA[", "").replace("]]>", "");
    }

    /** The date fields shown: buttons showing a date (a page being replaced still shows its own). */
    private static List<TextView> dates(AppHost host) {
        List<TextView> dates = new ArrayList<>();
        for (TextView t : all(host, TextView.class)) {
            if (t.getText().toString().matches("\\d+/\\d+/\\d+")) {
                dates.add(t);
            }
        }
        return dates;
    }

    /** Server pages: redraw, replaceindividualviews, replaceindividualwindows and removewin; every element kind as native views. */
    @Test
    public void serverPagesShowEveryElementKind() throws Exception {
        try (AppHost host = signIn()) {
            assertTrue(host.texts().containsAll(Arrays.asList("Documents", "Document 1: Invoice.pdf (version 1)",
                    "Overview", "Form", "Tools")));
            host.tap("Overview");
            assertTrue(host.waitForText("2 documents on the server", 20000));
            List<String> shown = host.texts();
            // labels1..6 and returnlabel, the hit list's rows, the list table, the table button,
            // the list box, the drop-down and the radios, the wrapper table with its image
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("2 documents on the server", "2 found",
                    "0 checked out", "Saved form", "Choices", "First document", "Signed in as demo",
                    "Invoice.pdf", "Document 1", "Notes.txt", "Document 2", "No. 1", "No. 2", "Fill in the form",
                    "By name", "Ascending", "Descending")));
            assertEquals("Search", host.field(0).getHint().toString());
            assertTrue(host.find("By name").getParent() instanceof Spinner);
            assertTrue(((RadioButton) host.find("Ascending")).isChecked());
            assertFalse(((RadioButton) host.find("Descending")).isChecked());
            View page = (View) host.find("2 documents on the server").getParent();
            assertTrue(all(page, WebView.class, new ArrayList<>()).size() >= 2);
            assertTrue(all(page, ProgressBar.class, new ArrayList<>()).size() >= 1);
            assertTrue(all(page, ImageView.class, new ArrayList<>()).size() >= 1);
            assertTrue(host.find("Fill in the form").getHeight() > 0 && host.find("No. 2").getHeight() > 0);

            // The search field sends at once from its search button; only the view is replaced.
            assertTrue(host.settle());
            host.type(host.field(0), "note");
            click(all((View) host.field(0).getParent(), ImageView.class, new ArrayList<>()).get(0));
            assertTrue(host.waitForText("1 found", 20000));
            assertTrue(host.pumpUntil(() -> host.find("Invoice.pdf") == null, 10000));
            assertTrue(host.texts().contains("Notes.txt"));

            // A window of its own over the page, and its removal.
            click(barButtons(host, "Overview").get(0));
            assertTrue(host.waitForText("Tools", 20000));
            host.tap("Tools");
            assertTrue(host.waitForText("About", 20000));
            host.tap("About");
            assertTrue(host.waitForText("Stand-in document server 13.0.0.0 with 2 document(s).", 20000));
            host.tap("Close");
            assertTrue(host.pumpUntil(() -> host.find("Stand-in document server 13.0.0.0 with 2 document(s).") == null, 20000));
            assertNotNull(host.find("Reload the city list"));
        }
    }

    /**
     * Navigation, on the default phone-size screen (swipes are taken on every screen size): the combo
     * list's back button and a swipe show the previous view without asking the server; a nav button
     * sends and the next page follows.
     */
    @Test
    public void navigatesWithBackAndNavButtonsAndSwipes() throws Exception {
        try (AppHost host = signIn()) {
            host.tap("Form");
            assertTrue(host.waitForText("Urgent", 20000));
            int asked = host.server.getRequests().size();

            openCombo(host);
            assertTrue(host.waitForText("Dublin", 20000));
            click(barButtons(host, "Form").get(0));
            assertTrue(host.pumpUntil(() -> host.find("Dublin") == null, 20000));
            assertNotNull(host.find("Urgent"));

            openCombo(host);
            assertTrue(host.waitForText("Dublin", 20000));
            swipe(page(host.find("Dublin"), host.field(1)), 20, 300);
            assertTrue(host.pumpUntil(() -> host.find("Dublin") == null, 20000));
            assertNotNull(host.find("Urgent"));
            assertEquals(asked, host.server.getRequests().size());

            host.tap("Back");
            assertTrue(host.waitForText("Overview", 20000));
            host.tap("Overview");
            assertTrue(host.waitForText("2 documents on the server", 20000));
            click(barButtons(host, "Overview").get(0));
            assertTrue(host.server.getRequests() + " " + host.texts(), host.waitForText("Documents", 20000));
            assertTrue(host.server.getLastRequest("sendform").contains("<submit><id><![CDATA[home]]></id>"));
        }
    }

    /** Forms: an encrypted field goes out encrypted; a button sends at once, text after its delay; the next page follows. */
    @Test
    public void formsSendButtonsAtOnceAndTextAfterItsDelay() throws Exception {
        try (AppHost host = signIn()) {
            String login = host.server.getLastRequest("sendform");
            assertTrue(field(login, "pw"), field(login, "pw").contains("<encrypt>1</encrypt>"));
            assertFalse(field(login, "pw").contains("<value>demo</value>"));
            assertTrue(field(login, "user").contains("<encrypt>3</encrypt><value>demo</value>"));

            host.tap("Form");
            assertTrue(host.waitForText("Urgent", 20000));
            int sent = count(host, "sendform");
            long typed = System.currentTimeMillis();
            host.type(host.field(0), "Jo");
            assertTrue(host.waitForText("Name kept.", 20000));
            assertTrue(System.currentTimeMillis() - typed >= 2500);
            assertEquals(sent + 1, count(host, "sendform"));
            String name = host.server.getLastRequest("sendform");
            assertTrue(name, name.contains("<submit><id><![CDATA[name]]></id><type><![CDATA[text]]></type></submit>"));
            assertTrue(host.texts().contains("Saved: {name=Jo}"));

            host.tap("Urgent");
            long tapped = System.currentTimeMillis();
            host.tap("Save");
            assertTrue(host.waitForText("Form saved.", 20000));
            assertTrue(System.currentTimeMillis() - tapped < 2500);
            Map<String, String> kept = host.server.getFormValues("demo");
            assertEquals("Jo", kept.get("name"));
            assertEquals("1", kept.get("urgent"));
            assertTrue(((CheckBox) host.find("Urgent")).isChecked());
        }
    }

    /** Combo data: typing in a combo asks getcombodata, the update narrows its list; an update for an element not shown is error 21. */
    @Test
    public void comboDataNarrowsTheListAndAnUnknownIdIsRefused() throws Exception {
        try (AppHost host = signIn()) {
            host.tap("Form");
            assertTrue(host.waitForText("Urgent", 20000));
            host.type(host.field(1), "ber");
            assertTrue(host.pumpUntil(() -> count(host, "getcombodata") == 1, 20000));
            String ask = host.server.getLastRequest("getcombodata");
            assertTrue(ask, ask.contains("<submit><id><![CDATA[city]]></id><type><![CDATA[comboedit]]></type></submit>"));
            assertTrue(field(ask, "city").contains("<value>ber</value>"));
            host.pumpFor(1000);
            openCombo(host);
            assertTrue(host.waitForText("Berlin", 20000));
            assertTrue(host.texts().contains("Bern"));
            assertNull(host.find("Dublin"));

            click(barButtons(host, "Form").get(0));
            assertTrue(host.waitForText("Urgent", 20000));
            host.tap("Back");
            assertTrue(host.waitForText("Tools", 20000));
            host.tap("Tools");
            assertTrue(host.waitForText("Reload the city list", 20000));
            host.tap("Reload the city list");
            assertTrue(host.pumpUntil(() -> host.dialog() != null, 20000));
            assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("The list to update does not exist.", "OK")));
            host.tap("OK");
            assertTrue(host.pumpUntil(() -> host.dialog() == null, 10000));
            assertNotNull(host.find("Reload the city list"));
        }
    }

    /** Dates: the date field opens the date picker; the pick shows in each format the form offers and goes back as y/m/d. */
    @Test
    public void datesArePickedInEachFormat() throws Exception {
        try (AppHost host = signIn()) {
            host.tap("Form");
            assertTrue(host.waitForText("Urgent", 20000));
            String[] formats = {"Day/month/year", "Month/day/year", "Year/month/day"};
            String[] shown = {"06/03/2024", "03/07/2024", "2024/03/08"};
            for (int f = 0; f < 3; f++) {
                assertTrue(host.texts().contains(formats[f]));
                assertTrue(host.pumpUntil(() -> dates(host).size() == 1, 10000));
                dates(host).get(0).performClick();
                assertTrue(host.pumpUntil(() -> host.dialog() instanceof DatePickerDialog, 10000));
                DatePickerDialog picker = (DatePickerDialog) host.dialog();
                picker.updateDate(2024, 2, 6 + f);
                picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                assertTrue(host.waitForText(shown[f], 10000));
                all(host, Spinner.class).get(0).setSelection((f + 1) % 3);
                host.tap("Save");
                String saved = "date=2024/3/" + (6 + f) + ",";
                assertTrue(host.pumpUntil(() -> host.texts().toString().contains(saved), 20000));
                assertEquals("2024/3/" + (6 + f), host.server.getFormValues("demo").get("date"));
            }
            assertTrue(host.texts().contains("08/03/2024"));
        }
    }

    /**
     * Document actions: the document-actions button opens the overlay of actions; its cancel button closes it.
     * A later visit asks about the stored copy of its inline document, and the page goes on.
     */
    @Test
    public void documentActionsOverlayOpensAndCloses() throws Exception {
        try (AppHost host = signIn()) {
            host.tap("Overview");
            assertTrue(host.waitForText("2 documents on the server", 20000));
            int asked = host.server.getRequests().size();
            click(barButtons(host, "Overview").get(1));
            assertTrue(host.waitForText("Open with", 20000));
            assertTrue(host.texts().containsAll(Arrays.asList("View", "Send", "Open with", "No")));
            host.tap("No");
            assertTrue(host.pumpUntil(() -> host.find("Open with") == null, 20000));
            assertNotNull(host.find("2 documents on the server"));
            assertEquals(asked, host.server.getRequests().size());

            // Home, the preview page and back, then Overview again: its inline document view asks
            // about the stored copy; once answered, Actions, View and the nav button go on.
            click(barButtons(host, "Overview").get(0));
            assertTrue(host.waitForText("Preview", 20000));
            host.tap("Preview");
            assertTrue(host.waitForText("Document 1: Invoice.pdf", 20000));
            host.tap("Back");
            assertTrue(host.waitForText("Overview", 20000));
            host.tap("Overview");
            assertTrue(host.waitForText("Use stored copy", 20000));
            host.tap("Use stored copy");
            click(barButtons(host, "Overview").get(1));
            assertTrue(host.waitForText("View", 20000));
            host.tap("View");
            assertTrue(host.waitForText("No application found", 20000));
            host.tap("No");
            host.tap("No");
            click(barButtons(host, "Overview").get(0));
            assertTrue(host.waitForText("Preview", 20000));
        }
    }
}
