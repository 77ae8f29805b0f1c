/*
 * Feeds raw response bodies into an ArchiveProgressHandler and checks which error code reaches its
 * handleError override. setUp installs a Robolectric-built activity as AbstractMidlet.app and
 * tearDown clears it, so the static does not carry over to other tests.
 */
package app.controller;

import static org.junit.Assert.assertEquals;

import com.dornetia.Therefore.xyzApplication;
import obverix.microedition.midlet.AbstractMidlet;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A response that does not parse is reported as error 10 by the XML handlers. */
@RunWith(RobolectricTestRunner.class)
public class XmlResponseErrorTest {

    @Before
    public void setUp() {
        AbstractMidlet.app = Robolectric.buildActivity(xyzApplication.class).create().get();
    }

    @After
    public void tearDown() {
        AbstractMidlet.app = null;
    }

    @Test
    public void malformedResponseEndsInError10() throws Exception {
        final ApplicationException[] reported = new ApplicationException[1];
        ArchiveProgressHandler handler = new ArchiveProgressHandler(ApplicationController.getInstance(), null, 0, false, false) {
            @Override
            public void handleError(ApplicationException e) {
                reported[0] = e;
            }
        };
        // The first body leaves serverinfo unclosed, the second is well-formed XML with text in
        // result, and both must still be reported as 10.
        String[] bodies = {"<response><serverinfo></response>", "<response><result>abc</result></response>"};
        for (int i = 0; i < bodies.length; i++) {
            // Reset for each body, so a missing report fails with a NullPointerException instead
            // of passing on the previous body's exception.
            reported[0] = null;
            handler.onResponse(bodies[i].getBytes("UTF-8"));
            assertEquals(bodies[i], 10, reported[0].getCode());
        }
    }
}
