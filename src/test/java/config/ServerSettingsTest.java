/*
 * Checks that getUrl takes its scheme from the security value (0 gives http, 1 gives https) and
 * keeps the host, port and TheMobileManager path.
 */
package config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Every server call is posted to the address these settings build. */
public class ServerSettingsTest {

    @Test
    public void urlFollowsTheHttpsChoice() {
        ServerSettings s = new ServerSettings();
        s.setHost("127.0.0.1");
        s.setPort(8080);
        s.setSecurity(0);
        assertEquals("http://127.0.0.1:8080/TheMobileManager/", s.getUrl());
        s.setSecurity(1);
        assertEquals("https://127.0.0.1:8080/TheMobileManager/", s.getUrl());
    }
}
