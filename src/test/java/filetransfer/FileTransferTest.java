package filetransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.dornetia.Therefore.AppHost;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two files handed to the app are sent one by one (savedocdata) and closed as one document (enddoc) (J13, J15). */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void twoSharedFilesBecomeOneDocumentOnTheServer() throws Exception {
        File a = tmp.newFile("a.txt");
        Files.write(a.toPath(), "alpha".getBytes(StandardCharsets.UTF_8));
        File b = tmp.newFile("b.txt");
        Files.write(b.toPath(), "beta".getBytes(StandardCharsets.UTF_8));
        ArrayList<Uri> shared = new ArrayList<>(Arrays.asList(Uri.fromFile(a), Uri.fromFile(b)));
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, shared);

        try (AppHost host = new AppHost()) {
            File data = tmp.newFolder("data");
            host.startServer(0, data);
            host.launch(intent);
            assertTrue(host.waitForText("Connect", 20000));
            host.type(host.field(0), "127.0.0.1");
            host.type(host.field(1), String.valueOf(host.server.getPort()));
            if (((CheckBox) host.find("Use HTTPS")).isChecked()) {
                host.tap("Use HTTPS");
            }
            host.tap("Connect");
            assertTrue(host.waitForText("Sign in", 20000));
            host.type(host.field(0), "demo");
            host.type(host.field(1), "demo");
            host.tap("Sign in");
            assertTrue(host.waitForText("Send all photos and files as one document", 20000));
            host.tap("Send all photos and files as one document");
            assertTrue(host.pumpUntil(() -> host.server.getRequests().contains("enddoc"), 20000));

            List<String> requests = host.server.getRequests();
            List<String> tail = requests.subList(requests.lastIndexOf("sendform") + 1, requests.indexOf("enddoc") + 1);
            assertEquals(Arrays.asList("savedocdata", "savedocdata", "enddoc"), tail);
            Map<String, byte[]> uploads = host.server.getUploads();
            assertEquals(2, uploads.size());
            // the server files both bodies into one new document folder
            assertTrue(host.pumpUntil(() -> filed(new File(data, "docs")).size() == 2, 10000));
            List<String> filed = filed(new File(data, "docs"));
            assertTrue(filed.toString(), filed.contains("alpha") && filed.contains("beta"));
        }
    }

    /** Contents of the files in the newest document folder. */
    private static List<String> filed(File docs) {
        int newest = 0;
        for (String n : docs.list()) {
            newest = Math.max(newest, Integer.parseInt(n));
        }
        List<String> out = new ArrayList<>();
        for (File f : new File(docs, String.valueOf(newest)).listFiles()) {
            try {
                out.add(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return out;
    }
}
