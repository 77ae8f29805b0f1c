/*
 * Launches the app, lets it settle on the canvas screen, and then drives the activity directly
 * with key and touch events. The results are read from the screen's activeKeys and from GameCore's
 * static pointer fields. All four keys are sent before the recorded keys are checked, while each
 * touch is checked at once, so the drag throttle shows between two moves.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.game.EventScreen;
import app.game.GameCore;

import com.dornetia.Therefore.AppHost;
import com.dornetia.Therefore.ThereforeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Keys and touches no native view takes reach the canvas screen: keys as mapKeyCode maps them
 * (characters are recorded for the next frame), touches shifted by the status bar, drags throttled.
 */
@RunWith(RobolectricTestRunner.class)
public class RawInputTest {

    /**
     * Sends a down and then an up event, as one real key press would, through the activity's
     * normal dispatch path.
     */
    private static void key(ThereforeActivity a, int code) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /**
     * Down time and event time are both the current uptime and the meta state is 0; the return
     * value tells whether the activity took the touch.
     */
    private static boolean touch(ThereforeActivity a, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        return a.onTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void keysAndTouchesReachTheScreen() throws Exception {
        try (AppHost host = new AppHost()) {
            ThereforeActivity a = host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            // Between draws the frame thread waits, so what the keys leave stays for the next frame.
            host.pumpFor(300);
            Thread.sleep(100);
            // GameCore.current is the screen being drawn at this point, which is the canvas screen
            // that records the keys.
            EventScreen screen = (EventScreen) GameCore.current;

            key(a, KeyEvent.KEYCODE_A);
            key(a, KeyEvent.KEYCODE_7);
            key(a, KeyEvent.KEYCODE_DPAD_UP);
            key(a, KeyEvent.KEYCODE_SPACE);
            assertEquals(-1, a.mapKeyCode(KeyEvent.KEYCODE_DPAD_UP));
            // 'a', '7' and ' ' are characters; the cursor key (-1) is no character and not mapped.
            assertArrayEquals(new int[] {97, 55, 32}, screen.activeKeys);

            // Touches arrive in window coordinates and y is reduced by this height: with a
            // 25-pixel bar, y 200 becomes 175.
            int bar = a.getStatusBarHeight();
            assertTrue(touch(a, MotionEvent.ACTION_DOWN, 100, 200));
            assertEquals(100, GameCore.pointerX);
            assertEquals(200 - bar, GameCore.pointerY);
            assertTrue(GameCore.pointerActive);
            // A drag within 10 ms of the last one is dropped; a later one moves the pointer.
            touch(a, MotionEvent.ACTION_MOVE, 110, 210);
            assertEquals(100, GameCore.pointerX);
            // Waiting 30 ms goes past the 10 ms window, so the next move is taken.
            Thread.sleep(30);
            touch(a, MotionEvent.ACTION_MOVE, 120, 230);
            assertEquals(120, GameCore.pointerX);
            assertEquals(230 - bar, GameCore.pointerY);
            touch(a, MotionEvent.ACTION_UP, 120, 230);
            // The up event ends the press, even though the pointer stays where it was.
            assertFalse(GameCore.pointerActive);
        }
    }
}
