/*
 * Covers the two start paths. A launch with no stored settings must show the full settings view. A
 * launch after an earlier connect must skip that view and go to the server's first page. The
 * second test counts getfirstpage requests between the two launches, so that only a request made
 * by the second launch passes.
 */
package com.dornetia.Therefore;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The two ways the app starts: without settings, and with the settings a first start stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void withoutSettingsShowsTheSettingsView() {
        try (AppHost host = new AppHost()) {
            host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            assertTrue(host.texts().containsAll(Arrays.asList(
                    "Settings", "Server", "Port", "Use HTTPS", "Tenant", "Connect", "Logging", "Delete files")));
        }
    }

    @Test
    public void withStoredSettingsConnectsToTheServer() throws Exception {
        try (AppHost host = new AppHost()) {
            host.startServer(0, tmp.newFolder("data"));
            host.launch(null);
            host.connect();
            host.stopApp();
            // Counted after the first launch has connected, so the wait at the second launch is
            // met only by a new getfirstpage.
            int connects = Collections.frequency(host.server.getRequests(), "getfirstpage");

            // A second start reads the stored settings and goes straight to the server's first page.
            host.launch(null);
            assertTrue(host.pumpUntil(() -> Collections.frequency(host.server.getRequests(), "getfirstpage") > connects, 20000));
            // The sign-in page appearing while no Connect label is present shows that the settings
            // view was skipped.
            assertTrue(host.waitForText("Stay signed in", 20000));
            assertNull(host.find("Connect"));
        }
    }
}
