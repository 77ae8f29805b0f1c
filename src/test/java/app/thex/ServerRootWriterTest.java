/*
 * Builds the writer's inputs by hand, writes one request to memory, parses it with the JDK's DOM
 * parser and checks the values by XPath. StartupState is given an empty data source and an empty
 * camera vector, and the test still expects exactly one connect and one camerainfo element.
 */
package app.thex;

import static org.junit.Assert.assertEquals;

import app.camera.CameraVectorBase;
import app.config.DataSourceHolder;
import app.config.EmptyDataSource;
import app.config.StartupState;
import app.session.SessionState;
import config.DeviceInfo;
import config.ServerSettings;
import credentials.CredentialsConfig;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Document;

/** The getfirstpage request ConnectTask writes carries the envelope and the connect part. */
@RunWith(RobolectricTestRunner.class)
public class ServerRootWriterTest {

    /**
     * setAccessible lets the test call a no-argument constructor that is not public; a type
     * without one makes getDeclaredConstructor throw.
     */
    static <T> T create(Class<T> type) throws Exception {
        Constructor<T> c = type.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    @Test
    public void getFirstPageHoldsVersionDeviceCredentialsAndConnect() throws Exception {
        // The app gets both from its ConfigController; their constructors are package-private.
        DeviceInfo device = create(DeviceInfo.class);
        device.setUid("dev-1");
        ServerSettings server = create(ServerSettings.class);
        server.setTenant("t1");
        CredentialsConfig credentials = new CredentialsConfig();
        credentials.setDomain("dom");
        credentials.setUsername("ann");
        // The token contains the CDATA end sequence, so the check below proves it is written in a
        // form that parses back to the same text.
        credentials.setToken("tok]]>en");
        StartupState startup = new StartupState();
        DataSourceHolder holder = new DataSourceHolder();
        holder.setDataSource(new EmptyDataSource());
        startup.setHolder(holder);
        startup.setSettings(new CameraVectorBase(new Vector()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ServerRootWriter(SessionState.getInstance(), device, server, credentials, true, startup).write(out);

        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(out.toByteArray()));
        // Each pair is an XPath expression and the string it must give; count() returns a number,
        // which XPath string conversion turns into "1". An empty pw matches both an empty element
        // and a missing one.
        String[][] expected = {
            {"/request/version/appversion", "6.0.0"},
            {"/request/version/xmlprotocol", "8.0.0"},
            {"/request/deviceinfo/theuid", "dev-1"},
            {"/request/credentials/user", "ann"},
            {"/request/credentials/token", "tok]]>en"},
            {"/request/credentials/pw", ""},
            {"/request/tenant", "t1"},
            {"/request/directupload", "1"},
            {"count(/request/connect)", "1"},
            {"count(/request/camerainfo)", "1"},
        };
        for (int i = 0; i < expected.length; i++) {
            // The expression doubles as the assertion message and names the failing path.
            assertEquals(expected[i][0], expected[i][1],
                    XPathFactory.newInstance().newXPath().evaluate(expected[i][0], doc));
        }
    }
}
