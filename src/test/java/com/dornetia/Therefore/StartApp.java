/*
 * Runs the app under Robolectric as a start command rather than a test. It starts the server on a
 * data folder, launches the app, waits for the settings view or a dialog, and then saves a
 * screenshot and prints the texts of each screen. Given the connect property, it fills in the host
 * and port fields, clears HTTPS, taps Connect and captures the screen that follows. The shot
 * counter is shared by every call to show, so the file names number the screens in the order they
 * were captured.
 */
package com.dornetia.Therefore;

import android.widget.CheckBox;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server from stubs/ on port -Dstub.port (8080),
 * runs the app, writes a screenshot of each screen under target/screens and prints its texts. Given
 * -Dconnect=host:port, it types that server into the settings view and taps Connect, as a new user
 * would. Not part of the test run: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Numbers the screenshots in capture order, e.g. 1-start.png, 2-settings-filled.png,
     * 3-after-connect.png.
     */
    private int shot;

    private void show(AppHost host, String name) throws Exception {
        // Lets the app run for 1500 ms first, so the screenshot and the printed texts show the
        // screen after its pending work has run.
        host.pumpFor(1500);
        File png = new File("target/screens/" + (++shot) + "-" + name + ".png");
        host.screenshot(png);
        System.out.println("== screen " + name + " (" + png + "):");
        for (String t : host.texts()) {
            System.out.println("   " + t);
        }
    }

    @Test
    public void start() throws Exception {
        try (AppHost host = new AppHost()) {
            int port = Integer.getInteger("stub.port", 8080);
            host.startServer(port, new File("target/stub-data"));
            System.out.println("== stand-in server on 127.0.0.1:" + host.server.getPort());
            host.launch(null);
            // Either outcome ends the wait: the settings view (a Connect label) or a dialog,
            // within 20 s.
            host.pumpUntil(() -> host.find("Connect") != null || host.dialog() != null, 20000);
            show(host, "start");
            String connect = System.getProperty("connect");
            if (connect != null && host.find("Connect") != null) {
                String[] hp = connect.split(":");
                host.type(host.field(0), hp[0]);
                host.type(host.field(1), hp.length > 1 ? hp[1] : "80");
                CheckBox https = (CheckBox) host.find("Use HTTPS");
                // A tap toggles the box, so it is tapped only when checked, leaving HTTPS off in
                // every case.
                if (https.isChecked()) {
                    host.tap("Use HTTPS");
                }
                show(host, "settings-filled");
                host.tap("Connect");
                // Connect disappearing means the settings view was left; a dialog ends the wait as
                // well.
                host.pumpUntil(() -> host.find("Connect") == null || host.dialog() != null, 30000);
                show(host, "after-connect");
            }
        }
    }
}
