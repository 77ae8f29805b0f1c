package jobs;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.game.GameCore;
import app.game.GameLoop;

import com.dornetia.Therefore.AppHost;
import com.dornetia.Therefore.ThereforeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pause, resume and destroy: pausing stops the session's frame thread, resuming goes on where it was, destroying releases it. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    @Test
    public void pauseResumeAndDestroy() {
        try (AppHost host = new AppHost()) {
            ThereforeActivity activity = host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            host.type(host.field(0), "docs.example.test");
            Thread frames = GameLoop.gameThread;

            host.controller.pause().stop();
            assertTrue(host.pumpUntil(() -> !frames.isAlive(), 20000));
            assertNull(GameLoop.gameThread);

            // Back to the foreground: the same screen with what was typed, and it answers again.
            host.controller.restart().resume();
            assertTrue(host.pumpUntil(() -> GameLoop.gameThread != null && GameLoop.gameThread.isAlive(), 20000));
            assertTrue(host.waitForText("docs.example.test", 20000));
            host.tap("Logging");
            assertTrue(host.waitForText("Upload log", 20000));

            Thread resumed = GameLoop.gameThread;
            host.controller.pause().stop().destroy();
            assertTrue(host.pumpUntil(() -> !resumed.isAlive(), 20000));
            assertNull(activity.sessionManager);
            assertNull(GameCore.current);
            assertTrue(activity.isFinishing());
            host.controller = null;
        }
    }
}
