package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.dornetia.Therefore.AppHost;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Files to the server, each from the app's start against the stand-in server: files sent as one
 * document, photos from the camera app, files shared by other apps and the archive's progress
 * after a send.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesToServerTest {

    private static final String SEND_ALL = "Send all photos and files as one document";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Uploads: beginsend, one savedocdata per file (a busy answer is retried), cancelsend for a file the server refuses, enddoc. */
    @Test
    public void sharedFilesAreSentRetriedCancelledAndFiled() throws Exception {
        try (AppHost host = new AppHost()) {
            File data = tmp.newFolder("data");
            host.startServer(0, data);
            File big = new File(tmp.getRoot(), "big.bin");
            Files.write(big.toPath(), new byte[(1 << 20) + 1]);
            host.launch(multiple(file("a.txt", "alpha"), file("b.txt", "beta"), big));
            host.connect();
            host.signIn("demo", "demo", SEND_ALL);

            host.server.failNext("savedocdata", 1);
            host.tap(SEND_ALL);
            assertTrue(host.texts().toString(), host.waitForText("big.bin is larger than 1 MB; the send was cancelled.", 20000));
            // a.txt twice (the first try met a busy server), b.txt, then big.bin, refused: no enddoc.
            assertEquals(Collections.nCopies(4, "savedocdata"), since(host, "sendform"));
            assertEquals("beta", new String(host.server.getUploads().get(Uri.fromFile(file("b.txt")).toString()), StandardCharsets.UTF_8));
            assertFalse(new File(data, "docs/3").exists());

            // After the cancel the next send goes through: a.txt alone becomes document 3.
            host.tap("Send");
            assertTrue(host.texts().toString(), host.waitForText("Filed as document 3.", 20000));
            assertEquals(Arrays.asList("savedocdata", "enddoc"), since(host, "sendform").subList(0, 2));
            assertEquals(Arrays.asList("a.txt"), Arrays.asList(new File(data, "docs/3").list()));
        }
    }

    /** Photos: showcameraui starts the camera app; a photo is reported with cameraresult 0, a cancel with 1; the photo is sent. */
    @Test
    public void photosFromTheCameraAppAreReportedAndSent() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            host.launch(null);
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.example.camera";
            camera.activityInfo.name = "com.example.camera.Capture";
            shadowOf(host.activity().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
            host.connect();
            host.signIn("demo", "demo", "Take photos");
            host.tap("Take photos");

            ShadowActivity activity = shadowOf(host.activity());
            ShadowActivity.IntentForResult shot = nextCapture(host, activity);
            Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            byte[] jpeg = {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 16, (byte) 0xff, (byte) 0xd9};
            host.pumpFor(1100); // the user takes a moment (photo names are to the second)
            Files.write(new File(photo.getPath()).toPath(), jpeg);
            activity.receiveResult(shot.intent, Activity.RESULT_OK, new Intent());

            // The server opens the camera again after each photo; this time the user cancels.
            ShadowActivity.IntentForResult second = nextCapture(host, activity);
            String report = host.server.getLastRequest("cameraaction").replaceAll("(?s).*(<cameraaction>)", "$1");
            assertTrue(report, report.contains("<cameraresult><![CDATA[0]]></cameraresult><files><file><![CDATA[" + photo + "]]>"));
            activity.receiveResult(second.intent, Activity.RESULT_CANCELED, null);
            String name = photo.getLastPathSegment();
            assertTrue(host.texts().toString(), host.waitForText(name + " (photo)", 20000));
            assertTrue(host.server.getLastRequest("cameraaction").contains("<cameraresult><![CDATA[1]]></cameraresult>"));

            host.tap("Send");
            assertTrue(host.texts().toString(), host.waitForText("Filed as document 3.", 20000));
            assertTrue(Arrays.equals(jpeg, host.server.getUploads().get(photo.toString())));
        }
    }

    /** Files shared by other apps: VIEW, SEND and SEND_MULTIPLE at a cold start and while running; a .thex package is read; shared text is refused. */
    @Test
    public void filesSharedByOtherAppsReachTheServer() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            File thex = new File(tmp.getRoot(), "contract.thex");
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(thex))) {
                zip.putNextEntry(new ZipEntry("page1.pdf"));
                zip.write("%PDF-1.4".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("Document.xml"));
                zip.write("<document><title>Contract 2024</title></document>".getBytes(StandardCharsets.UTF_8));
            }
            host.launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(thex)));
            host.connect();
            host.signIn("demo", "demo", "contract.thex (file)");
            host.tap("Read packages");
            assertTrue(host.texts().toString(), host.waitForText("Package contract.thex read: Contract 2024.", 20000));
            assertEquals("<document><title>Contract 2024</title></document>", host.server.getPackages().get(Uri.fromFile(thex).toString()));

            // While running: a file from a content provider, then two files at once.
            Uri shared = Uri.parse("content://com.example.files/shared/b.txt");
            shadowOf(host.activity().getContentResolver()).registerInputStreamSupplier(shared,
                    () -> new ByteArrayInputStream("beta".getBytes(StandardCharsets.UTF_8)));
            host.controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared));
            assertTrue(host.texts().toString(), host.waitForText("b.txt (file)", 20000));
            host.controller.newIntent(multiple(file("c.txt", "sea"), file("d.txt", "dee")));
            assertTrue(host.texts().toString(), host.waitForText("d.txt (file)", 20000));
            assertTrue(host.texts().contains("c.txt (file)"));

            // Shared text can't be sent: refused while running (error 66) and at a cold start (error 65).
            int requests = host.server.getRequests().size();
            Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "a note");
            host.controller.newIntent(text);
            assertTrue(host.waitForText("The shared content cannot be used.", 20000));
            host.tap("OK");
            assertTrue(host.waitForText("c.txt (file)", 5000));
            host.controller.pause().stop().destroy();
            host.pumpFor(300);
            host.launch(text);
            assertTrue(host.waitForText("The shared content cannot be used.", 20000));
            host.pumpFor(500);
            assertEquals(requests, host.server.getRequests().size());

            // A view without data is refused the same way; several items without a stream list start as usual.
            host.tap("OK");
            host.stopApp();
            host.launch(new Intent(Intent.ACTION_VIEW));
            assertTrue(host.waitForText("The shared content cannot be used.", 20000));
            host.tap("OK");
            host.stopApp();
            host.launch(new Intent(Intent.ACTION_SEND_MULTIPLE).putExtra(Intent.EXTRA_TEXT, "a note"));
            assertTrue(host.texts().toString(), host.waitForText("Signed in as demo", 20000));
        }
    }

    /** Archive progress: after enddoc the app polls getarchiveprogress at the server's interval until the filing is done. */
    @Test
    public void archiveProgressIsPolledUntilTheFilingIsDone() throws Exception {
        try (AppHost host = new AppHost()) {
            File data = tmp.newFolder("data");
            host.startServer(0, data);
            host.launch(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file("scan.txt", "scanned"))));
            host.connect();
            host.signIn("demo", "demo", "scan.txt (file)");
            host.server.setFilingTime(2500);
            host.tap("Send");
            assertTrue(host.texts().toString(), host.waitForText("Filed as document 3.", 20000));
            List<String> polls = since(host, "enddoc");
            assertTrue(polls.toString(), polls.size() >= 2 && polls.stream().allMatch("getarchiveprogress"::equals));
            assertEquals("scanned", new String(Files.readAllBytes(new File(data, "docs/3/scan.txt").toPath()), StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ helpers

    private File file(String name, String text) throws Exception {
        File f = file(name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private File file(String name) {
        return new File(tmp.getRoot(), name);
    }

    private static Intent multiple(File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
        }
        return new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    }

    /** The requests the server got after the last one of that name. */
    private static List<String> since(AppHost host, String name) {
        List<String> all = host.server.getRequests();
        return all.subList(all.lastIndexOf(name) + 1, all.size());
    }

    /** Waits for the app to start the camera app for a photo. */
    private static ShadowActivity.IntentForResult nextCapture(AppHost host, ShadowActivity activity) {
        assertTrue(host.pumpUntil(() -> activity.peekNextStartedActivityForResult() != null, 20000));
        ShadowActivity.IntentForResult shot = activity.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertNotNull(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        return shot;
    }
}
