/*
 * Submits one StatefulTask to the TaskManager singleton and waits on a latch that releaseResources
 * counts down. The anonymous TaskListener records detach calls and loadWork records its thread's
 * name, so once the latch opens the test can check that the task loaded once, off the test thread,
 * and was detached once. The manager is shut down in finally, so its worker does not outlive the
 * test.
 */
package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.task.ObjectWrapper;

import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every server call runs as a task submitted to the TaskManager's worker thread. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void submittedTaskRunsToItsEnd() throws Exception {
        final CountDownLatch released = new CountDownLatch(1);
        final Vector loaded = new Vector();
        final Vector detached = new Vector();
        TaskListener listener = new TaskListener() {
            public void attach(ObjectWrapper task) {
            }

            public void detach(ObjectWrapper task) {
                detached.addElement(task);
            }
        };
        StatefulTask task = new StatefulTask(300, listener) {
            public void loadWork() {
                loaded.addElement(Thread.currentThread().getName());
            }

            public void cancelWork() {
            }

            public void cancelLoad() {
            }

            public void releaseResources() {
                released.countDown();
            }
        };

        TaskManager manager = TaskManager.getInstance();
        try {
            manager.submit(task);
            // The latch is the only synchronisation point, so the Vectors are read only after it
            // has opened or the ten seconds have passed.
            assertTrue("task was not disposed", released.await(10, TimeUnit.SECONDS));
            assertEquals(1, loaded.size());
            // loadWork ran on the worker thread, and terminate() detached the listener
            assertTrue(!Thread.currentThread().getName().equals(loaded.elementAt(0)));
            assertEquals(1, detached.size());
        } finally {
            manager.shutdown();
        }
    }
}
