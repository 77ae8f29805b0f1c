/*
 * Exercises the document actions against the server's data folder. Each test signs in through
 * start, registers fake apps in Robolectric's package manager, and presses the per-document
 * buttons by index. It takes the intent the app starts with started, unwraps choosers with chosen,
 * and compares the file the intent points at with the server's copy under docs/<id>/. Counts of
 * getdocument requests show when a stored copy was used instead of a download. The data field is
 * set by start, or directly in the delete test, and must be set before onServer reads it.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.dornetia.Therefore.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Documents: view with the cache and the preview page, open with another
 * app, edit and save back, clear the cache, delete files. Other apps are answered by Robolectric's
 * package manager, as installed apps would answer them.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The server's data folder; onServer reads documents from docs/ under it, and tests delete
     * files there to change what the server holds.
     */
    private File data;

    private void start(AppHost host) throws Exception {
        // The server is started before launch so the app has a server to connect to, and signIn
        // leaves the first page with each document's buttons on it.
        data = tmp.newFolder("data");
        host.startServer(0, data);
        host.launch(null);
        host.signIn();
    }

    /** Taps the n-th button (0-based) with this text: each document has its own View, Edit... */
    private static void press(AppHost host, String text, int n) {
        // Buttons are collected in view-tree order, so n picks the document, e.g. ("View", 1)
        // presses the second document's View.
        List<Button> hits = new ArrayList<>();
        buttons(host.activity().getWindow().getDecorView(), text, hits);
        if (hits.size() <= n) {
            throw new AssertionError("no button '" + text + "' #" + n + " on screen: " + host.texts());
        }
        hits.get(n).performClick();
    }

    private static void buttons(View v, String text, List<Button> hits) {
        // Only the button's own visibility is checked; invisible or gone buttons with the same
        // text are not counted.
        if (v.getVisibility() == View.VISIBLE && v instanceof Button && ((Button) v).getText().toString().equals(text)) {
            hits.add((Button) v);
        }
        // Leaf views end the loop at once, because the instanceof test comes before the child
        // count.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            buttons(((ViewGroup) v).getChildAt(i), text, hits);
        }
    }

    private static WebView webView(View v) {
        // Children are searched before the view itself, so the first WebView among the descendants
        // wins over the view, and null means none was found.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return v instanceof WebView ? (WebView) v : null;
    }

    /** Installs an app that answers this action for this MIME type (or, with a ':' in it, this scheme). */
    private static void install(String pkg, String action, String type) throws Exception {
        // The fake app's activity is named by appending ".Main" to the package.
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity is added only once, so a second install for the same package (the editor
        // for PDF and text) just adds another filter to it.
        pm.addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // A trailing colon marks a scheme, e.g. "market:" registers the scheme market, while
        // "application/pdf" registers a MIME type.
        if (type.endsWith(":")) {
            f.addDataScheme(type.substring(0, type.length() - 1));
        } else {
            f.addDataType(type);
        }
        pm.addIntentFilterForActivity(c, f);
    }

    /** The next activity the app starts, waited for. */
    private static Intent started(AppHost host) {
        ShadowActivity a = Shadows.shadowOf(host.activity());
        // peek leaves the intent queued while waiting up to 15 s; getNextStartedActivity then
        // takes it off, so the next call sees the following start.
        assertTrue("nothing started: " + host.texts(), host.pumpUntil(() -> a.peekNextStartedActivity() != null, 15000));
        // The app must also settle before the intent is returned, so the next step starts from a
        // quiet screen.
        assertTrue(host.settle());
        return a.getNextStartedActivity();
    }

    /** The chooser's intent, after checking that it is one. */
    private static Intent chosen(Intent chooser) {
        // The app's choosers are ACTION_CHOOSER titled "Open with", with the real intent carried
        // in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private byte[] onServer(String path) throws Exception {
        // E.g. "1/Invoice.pdf" reads data/docs/1/Invoice.pdf.
        return Files.readAllBytes(new File(data, "docs/" + path).toPath());
    }

    private static byte[] bytes(Intent i) throws Exception {
        // The intent's data is a file URI, so its path is the copy the app handed to the other
        // app.
        return Files.readAllBytes(new File(i.getData().getPath()).toPath());
    }

    private static void see(AppHost host, String text, long ms) {
        if (!host.waitForText(text, ms)) {
            // The failure message lists the screen's texts and every request, to show where the
            // flow stopped.
            throw new AssertionError("no '" + text + "' on screen: " + host.texts() + " after " + host.server.getRequests());
        }
        // An error dialog is answered while its call still waits; a page is tapped once the call is done.
        assertTrue(host.dialog() != null || host.settle());
    }

    /** Taps a text, then waits for one on the next screen. */
    private static void tapThenSee(AppHost host, String tap, String text) {
        host.tap(tap);
        see(host, text, 15000);
    }

    private static int count(AppHost host, String request) {
        // Counts over all requests since the server started, not only those of the current step.
        return Collections.frequency(host.server.getRequests(), request);
    }

    /** View: the server's viewdoc fetches the document once, keeps it in the cache and hands it to a viewer. */
    @Test
    public void viewFetchesKeepsAndHandsTheDocumentToAViewer() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host);
            install("com.example.viewer", Intent.ACTION_VIEW, "application/pdf");
            press(host, "View", 0);
            Intent first = chosen(started(host));
            assertEquals(Intent.ACTION_VIEW, first.getAction());
            assertEquals("application/pdf", first.getType());
            // The first View downloads: the copy handed out has the same bytes as the server's
            // file.
            assertArrayEquals(onServer("1/Invoice.pdf"), bytes(first));

            // Again: the stored copy is offered and used without a second download.
            press(host, "View", 0);
            see(host, "Use stored copy", 15000);
            host.tap("Use stored copy");
            // Same URI as before and still a single getdocument: the stored copy was reused.
            assertEquals(first.getData(), chosen(started(host)).getData());
            assertEquals(1, count(host, "getdocument"));

            // The second document replaces the first in the cache.
            press(host, "View", 1);
            Intent second = chosen(started(host));
            assertArrayEquals(onServer("2/Notes.txt"), bytes(second));
            assertEquals(2, count(host, "getdocument"));
            // Viewing the second document deleted the first document's cached file.
            assertFalse(new File(first.getData().getPath()).exists());
        }
    }

    /** Preview: the preview page shows the preview image inline; tapping it or its view button opens the document; a document gone from the server ends in an error dialog. */
    @Test
    public void previewPageShowsTheDocumentAndItsViewButtonsOpenIt() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host);
            install("com.example.viewer", Intent.ACTION_VIEW, "application/pdf");
            press(host, "Preview", 0);
            see(host, "Document 1: Invoice.pdf", 15000);
            // The preview is embedded in the page as a base64 JPEG data URL, so the wait checks
            // the HTML last loaded into the WebView for that exact string.
            String image = "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(onServer("1/.preview.jpeg"));
            WebView web = webView(host.activity().getWindow().getDecorView());
            assertNotNull(web);
            assertTrue(host.pumpUntil(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains(image), 15000));

            // Tapping the preview opens the document in the default viewer, without a chooser.
            Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://thereforepreview/getdoc");
            // Taken without chosen, because this path starts the view intent directly, with no
            // chooser.
            Intent direct = started(host);
            assertEquals(Intent.ACTION_VIEW, direct.getAction());
            assertArrayEquals(onServer("1/Invoice.pdf"), bytes(direct));
            host.tap("View document");
            // The View document button, unlike the preview tap, goes through the chooser.
            assertArrayEquals(onServer("1/Invoice.pdf"), bytes(chosen(started(host))));

            // Document 2 is deleted on the server while its preview page is open.
            tapThenSee(host, "Back", "Signed in as demo");
            press(host, "Preview", 1);
            see(host, "Document 2: Notes.txt", 15000);
            // Emptying docs/2 means the server can no longer supply document 2.
            for (File f : new File(data, "docs/2").listFiles()) {
                assertTrue(f.delete());
            }
            host.tap("View document");
            see(host, "The document could not be retrieved.", 15000);
            host.tap("OK");
            assertTrue(host.pumpUntil(() -> host.dialog() == null, 5000));
            // After the error dialog is dismissed, no activity was started.
            assertNull(Shadows.shadowOf(host.activity()).getNextStartedActivity());
        }
    }

    /** Open with: open with offers the chooser; with no app for it, a dialog offers the store or nothing. */
    @Test
    public void openWithOffersTheChooserOrTheStore() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host);
            press(host, "Open with", 0);
            // No app answers the PDF view intent, so a dialog offers the store instead of a
            // chooser.
            see(host, "No PDF viewer is installed.", 15000);
            assertTrue(host.texts().contains("No application found"));
            // Back leaves the dialog up: it answers only through its buttons.
            host.dialog().onBackPressed();
            host.tap("No");
            assertTrue(host.pumpUntil(() -> host.dialog() == null, 5000));
            // No closes the dialog without starting anything.
            assertNull(Shadows.shadowOf(host.activity()).getNextStartedActivity());

            // With an app answering the market scheme, Yes starts a view intent for a market: URI.
            install("com.example.store", Intent.ACTION_VIEW, "market:");
            press(host, "Open with", 1);
            see(host, "No PDF viewer is installed.", 15000);
            host.tap("Yes");
            Intent store = started(host);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market", store.getData().getScheme());

            install("com.example.viewer", Intent.ACTION_VIEW, "application/pdf");
            press(host, "Open with", 0);
            Intent open = chosen(started(host));
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertArrayEquals(onServer("1/Invoice.pdf"), bytes(open));
            // One getdocument per press, including the two presses that ended in the no-viewer
            // dialog.
            assertEquals(3, count(host, "getdocument"));
        }
    }

    /** Edit and save back: edit keeps the documents checked out; the edited copy handed back is saved with its check-in comment. */
    @Test
    public void editedDocumentIsSavedBackWithItsCheckInComment() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host);
            install("com.example.editor", Intent.ACTION_EDIT, "application/pdf");
            // The same editor package gets a second filter, so it answers edit intents for text as
            // well.
            install("com.example.editor", Intent.ACTION_EDIT, "text/plain");
            press(host, "Edit", 0);
            assertEquals(Intent.ACTION_EDIT, chosen(started(host)).getAction());
            press(host, "Edit", 1);
            Intent edit = chosen(started(host));
            assertEquals("text/plain", edit.getType());
            assertArrayEquals(onServer("2/Notes.txt"), bytes(edit));

            // The editor writes its changes into the copy and hands it back to the app.
            File copy = new File(edit.getData().getPath());
            Files.write(copy.toPath(), "Edited notes".getBytes("UTF-8"));
            // Hands the edited copy back to the app as an ACTION_SEND whose EXTRA_STREAM holds the
            // copy's URI, as the editor sharing the file would.
            host.controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, edit.getData()));
            see(host, "Save back", 15000);
            String connect = host.server.getLastRequest("getfirstpage");
            // The text between the first checkedout tag and the last closing tag of the latest
            // getfirstpage must name both edited documents.
            String checkedOut = connect.substring(connect.indexOf("<checkedout>"), connect.lastIndexOf("</checkedout>"));
            assertTrue(checkedOut.contains("1.0.1.Invoice.pdf") && checkedOut.contains("2.0.1.Notes.txt"));

            // The first field on the save-back screen takes the check-in comment.
            host.type(host.field(0), "Fixed the typo");
            host.tap("Save back");
            // The confirmation gives the document number, the new version and the comment that was
            // typed.
            see(host, "Document 2 saved as version 2 (Fixed the typo).", 20000);
            assertTrue(host.texts().contains("Document 2: Notes.txt (version 2)"));
            assertEquals("Edited notes", new String(onServer("2/Notes.txt"), "UTF-8"));
            // Exactly one upload was made, keyed by the edited copy's URI.
            assertEquals(Arrays.asList(edit.getData().toString()), new ArrayList<>(host.server.getUploads().keySet()));
            // removecheckedout dropped the saved copy from the device.
            assertFalse(copy.exists());
        }
    }

    /** Clear the cache: clearcache empties the document cache, so the next view downloads again without asking. */
    @Test
    public void clearCacheEmptiesTheDocumentCache() throws Exception {
        try (AppHost host = new AppHost()) {
            start(host);
            install("com.example.viewer", Intent.ACTION_VIEW, "application/pdf");
            press(host, "View", 0);
            // The viewed copy exists on the device before the cache is cleared.
            File viewed = new File(chosen(started(host)).getData().getPath());
            assertTrue(viewed.exists());
            tapThenSee(host, "Tools", "Clear the document cache");
            tapThenSee(host, "Clear the document cache", "The document cache was cleared.");
            assertFalse(viewed.exists());

            tapThenSee(host, "Back", "Signed in as demo");
            press(host, "View", 0);
            assertArrayEquals(onServer("1/Invoice.pdf"), bytes(chosen(started(host))));
            // A second getdocument and no stored-copy prompt show that the cache was really
            // emptied.
            assertEquals(2, count(host, "getdocument"));
            assertFalse(host.texts().contains("Use stored copy"));
        }
    }

    /** Delete files: the settings view's Delete files and the server's deletefiles (named files, all media) delete the photos. */
    @Test
    public void deleteFilesRemovesThePhotosOnTheDevice() throws Exception {
        try (AppHost host = new AppHost()) {
            // The data folder is set up here instead of through start, so the first launch stays
            // on the settings view, where Delete files is.
            data = tmp.newFolder("data");
            host.startServer(0, data);
            // Photos live under ReadWrite/Camera in the app's files directory.
            File camera = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ReadWrite/Camera");
            assertTrue(camera.mkdirs());
            // Two TheImg photos and a text file: deletion removes only the photos, so notes.txt
            // must survive each step.
            String[] old = {"TheImg20240101_100000.jpg", "TheImg20240101_100100.jpg", "notes.txt"};
            for (String n : old) {
                Files.write(new File(camera, n).toPath(), n.getBytes("UTF-8"));
            }
            host.launch(null);
            see(host, "Delete files", 20000);
            host.tap("Delete files");
            // Waits until only one file is left, which must be notes.txt.
            assertTrue(host.pumpUntil(() -> camera.list().length == 1, 5000));
            assertEquals(Arrays.asList("notes.txt"), Arrays.asList(camera.list()));

            host.signIn();
            // Signing in and then stopping stores the settings, so the next launch opens straight
            // on the signed-in page.
            host.stopApp();
            String a = "TheImg20240102_100000.jpg";
            String b = "TheImg20240102_100100.jpg";
            Files.write(new File(camera, a).toPath(), a.getBytes("UTF-8"));
            Files.write(new File(camera, b).toPath(), b.getBytes("UTF-8"));
            host.launch(null);
            see(host, "Signed in as demo", 20000);
            tapThenSee(host, "Tools", "Delete the sent files on the device");
            // With nothing sent yet, the tool reports that and deletes nothing.
            tapThenSee(host, "Delete the sent files on the device", "No files were sent yet.");

            // One photo is sent; the server then deletes the sent one by name, and then all photos.
            tapThenSee(host, "Back", "Upload");
            tapThenSee(host, "Upload", a + " (photo)");
            // The first Send sends photo a; only a then counts as sent, so deleting the sent files
            // leaves b.
            press(host, "Send", 0);
            see(host, "Filed as document 3.", 20000);
            tapThenSee(host, "Tools", "Delete the sent files on the device");
            tapThenSee(host, "Delete the sent files on the device", "The sent files were deleted from the device.");
            // Sorted because File.list returns names in no fixed order.
            assertEquals(Arrays.asList(b, "notes.txt"), sorted(camera.list()));
            tapThenSee(host, "Delete the photos on the device", "The photos on the device were deleted.");
            // Deleting the photos removes b as well, and notes.txt stays.
            assertEquals(Arrays.asList("notes.txt"), Arrays.asList(camera.list()));
        }
    }

    private static List<String> sorted(String[] names) {
        // A mutable copy, sorted by the strings' natural order, since sort with a null comparator
        // uses it.
        List<String> list = new ArrayList<>(Arrays.asList(names));
        list.sort(null);
        return list;
    }
}
