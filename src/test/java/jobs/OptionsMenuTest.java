package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.Menu;

import app.game.EventScreen;
import app.game.GameCore;

import com.dornetia.Therefore.AppHost;
import com.dornetia.Therefore.ThereforeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/**
 * The options menu. Only a hidden-bar page would put its buttons into the menu; on Android
 * (colour depth 2) pages show them in their own top bar, so the menu Android asks for stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    @Test
    public void menuKeyGoesToAndroidAndTheMenuStaysEmpty() throws Exception {
        try (AppHost host = new AppHost()) {
            ThereforeActivity activity = host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            host.tap("Logging");
            assertTrue(host.waitForText("Upload log", 20000));

            // The MENU key is left to Android (which then builds the options menu); the screen never sees it.
            host.pumpFor(300);
            Thread.sleep(100);
            EventScreen screen = (EventScreen) GameCore.current;
            assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
            assertEquals(null, screen.activeKeys);

            Menu menu = new RoboMenu(activity);
            assertTrue(activity.onCreateOptionsMenu(menu));
            assertTrue(activity.onPrepareOptionsMenu(menu));
            assertEquals(0, menu.size());

            // An item the menu does not hold is taken and changes nothing.
            assertTrue(shadowOf(activity).clickMenuItem(1));
            host.pumpFor(300);
            assertTrue(host.find("Upload log") != null);
        }
    }
}
