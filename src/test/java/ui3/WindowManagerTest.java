package ui3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dornetia.Therefore.xyzApplication;

import app.game.GameCore;
import app.shell.EventDispatcher;
import java.util.ArrayList;
import java.util.List;
import obverix.microedition.midlet.AbstractMidlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ui2.Display2;

/** The frame tick delivers queued widget events and the back key to the windows (J5, J22, J29). */
@RunWith(RobolectricTestRunner.class)
public class WindowManagerTest {

    private EventDispatcher screen;
    private final List<Integer> received = new ArrayList<>();
    private WindowDisplay window;

    @Before
    public void setUp() {
        xyzApplication activity = Robolectric.buildActivity(xyzApplication.class).create().get();
        AbstractMidlet.app = activity;
        WindowManager.reset();
        // The canvas screen and the platform are the dispatcher, as on frame 1 of EventScreen.paint.
        screen = new EventDispatcher();
        Display2.current = screen;
        activity.setContentView(screen.getView());
        WindowManager.platform = screen;

        window = new WindowDisplay(7);
        // Returning false means the window handled the event itself.
        window.setListener((node, code) -> {
            received.add(code);
            return code != 513;
        }, true);
        WindowManager.addWindow(window);
    }

    @After
    public void tearDown() {
        GameCore.pressedKeys = 0;
        WindowManager.reset();
    }

    @Test
    public void postedEventReachesTheWindowOnTheNextTickAndTheWindowIsAttached() {
        WindowManager.postEvent(window, 260);
        assertTrue(received.isEmpty());

        WindowManager.tick(33);

        assertEquals(Integer.valueOf(260), received.get(0));
        // The window's native view now hangs in the root container laid over the canvas view.
        View canvas = screen.getView();
        assertSame(WindowManager.rootView, window.view.getParent());
        assertSame(canvas.getParent(), WindowManager.rootView.getParent());
    }

    @Test
    public void backKeyOfAFrameGoesToTheFocusedWindow() {
        WindowManager.tick(33);
        assertTrue(window.isFocused());
        assertTrue(!received.contains(513));

        // Key index 6 (back) latched for this frame.
        GameCore.pressedKeys = 0x2000000;
        WindowManager.tick(33);

        assertTrue(received.contains(513));
    }
}
