package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dornetia.Therefore.AppHost;
import com.dornetia.Therefore.ThereforeActivity;

import obverix.microedition.midlet.xyzApplicationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turning the device (android:configChanges) resizes the windows to the new display. */
@RunWith(RobolectricTestRunner.class)
public class OrientationTest {

    private static void turn(AppHost host, String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        host.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
    }

    @Test
    public void rotatingResizesTheWindows() {
        try (AppHost host = new AppHost()) {
            ThereforeActivity activity = host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            View decor = activity.getWindow().getDecorView();
            int portraitWidth = host.find("Connect").getWidth();
            assertEquals(decor.getWidth(), portraitWidth);

            turn(host, "+land");
            assertTrue(host.pumpUntil(() -> host.find("Connect").getWidth() > portraitWidth
                    && host.find("Connect").getWidth() == decor.getWidth(), 20000));
            assertTrue(xyzApplicationImpl.landscape);
            assertSame(activity, host.activity());

            turn(host, "+port");
            assertTrue(host.pumpUntil(() -> host.find("Connect").getWidth() == portraitWidth, 20000));
            assertTrue(host.texts().contains("Use HTTPS"));
        }
    }
}
