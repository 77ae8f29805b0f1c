/*
 * Starts the app against a server on a free port with its data in a temporary folder, waits for
 * the settings view, and then calls the connection factory, the system property lookup and the
 * resource opener through their static entry points, all in one test. The host sits in
 * try-with-resources, so the app and the server are torn down even when an assertion fails. The
 * launched activity supplies the display metrics and assets that several expected values are
 * computed from.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;

import com.dornetia.Therefore.AppHost;
import com.dornetia.Therefore.ThereforeActivity;

import http.HttpConnection;
import http.HttpException;
import http.HttpFactory;
import http.HttpsConnectionImpl;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;

import obverix.microedition.midlet.xyzApplicationImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The porting layer's services for its callers: connections, system properties and resources. */
@RunWith(RobolectricTestRunner.class)
public class PortingServicesTest {

    /**
     * The rule gives each run a fresh folder and deletes it afterwards, so server data never
     * carries over between runs.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Reads the stream to its end and closes it, so two resources can be compared as whole byte
     * arrays without leaving handles open; the entire content is held in memory.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    @Test
    public void connectionsPropertiesAndResources() throws Exception {
        try (AppHost host = new AppHost()) {
            // Port 0 lets the server pick any free port, which is read back from the server below.
            host.startServer(0, tmp.newFolder("data"));
            ThereforeActivity activity = host.launch(null);
            // The porting layer is only called once the settings view shows "Connect", so the
            // activity has finished starting; 20000 ms is the upper limit.
            assertTrue(host.waitForText("Connect", 20000));
            int port = host.server.getPort();

            // http (any case) reaches the server; https gets a secure connection; other schemes are refused.
            HttpConnection c = (HttpConnection) HttpFactory.open("HTTP://127.0.0.1:" + port + "/TheMobileManager/sendlogdata", 3, true);
            // The method is set before the output stream is opened, and the stream is closed
            // before the response code is read.
            c.setMethod("POST");
            try (OutputStream out = c.openOutputStream()) {
                out.write("<request><logdata>porting layer</logdata></request>".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(200, c.getResponseCode());
            c.close();
            // The server records the logdata text, which shows that the upper-case scheme still
            // reached it.
            assertEquals(Collections.singletonList("porting layer"), host.server.getLogs());
            HttpConnection s = (HttpConnection) HttpFactory.open("https://127.0.0.1:" + port + "/TheMobileManager/x", 3, true);
            assertTrue(s instanceof HttpsConnectionImpl);
            assertEquals("https", s.getProtocol());
            // A bare host with no scheme is refused just like file, sms and socket URLs; the first
            // assertThrows argument names the failing URL in the message.
            for (String refused : new String[] {"file:///sdcard/a.pdf", "sms://+4912345", "socket://127.0.0.1:80", "127.0.0.1"}) {
                assertThrows(refused, HttpException.class, () -> HttpFactory.open(refused, 3, true));
            }

            // System properties from the device, and from the JVM for other names.
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            assertEquals("Android", xyzApplicationImpl.getSystemProperty("microedition.platform"));
            // The expected value is the mean of the horizontal and vertical dpi, truncated: xdpi
            // 160 and ydpi 161 give 160.5, reported as "160".
            assertEquals(Integer.toString((int) (0.5f * (dm.xdpi + dm.ydpi))),
                    xyzApplicationImpl.getSystemProperty("mobiledesigner.display.ppi"));
            Locale l = Locale.getDefault();
            // Language and country are joined by an underscore, for example "en_US".
            assertEquals(l.getLanguage() + "_" + l.getCountry(), xyzApplicationImpl.getSystemProperty("microedition.locale"));
            assertEquals("true", xyzApplicationImpl.getSystemProperty("mobiledesigner.domain.availability:127.0.0.1"));
            assertEquals(System.getProperty("java.version"), xyzApplicationImpl.getSystemProperty("java.version"));
            // An empty name throws rather than being passed on to the JVM lookup.
            assertThrows(IllegalArgumentException.class, () -> xyzApplicationImpl.getSystemProperty(""));

            // Resources come from the assets, with or without a leading slash; a name in neither the
            // assets nor the raw resources gives null.
            assertArrayEquals(read(activity.getAssets().open("resmap")), read(xyzApplicationImpl.openResource("/resmap")));
            assertNotNull(xyzApplicationImpl.openResource("lang-en"));
            assertNull(xyzApplicationImpl.openResource("/1Logo.png"));
        }
    }
}
