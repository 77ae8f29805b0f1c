package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornetia.Therefore.AppHost;
import credentials.CredentialsController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server commands reach their handlers through the command map init builds (J19, J20). */
@RunWith(RobolectricTestRunner.class)
public class CommandMapTest {

    static final String SI = "<serverinfo><curwsversion>13.0.0.0</curwsversion>"
            + "<curwsxmlversion>8.0.0</curwsxmlversion><serverid>stub</serverid></serverinfo>";

    @Test
    public void parsedResultAndStoreCredentialsReachTheirHandlers() throws Exception {
        try (AppHost host = new AppHost()) {
            host.launch(null);
            assertTrue(host.waitForText("Connect", 20000));
            ApplicationController controller = ApplicationController.getInstance();

            // Any XML call's answer goes through the same dispatch; here a form's.
            SendFormTask handler = new SendFormTask(controller, controller.newDocViewControl(), 1, "button", false, false);
            handler.onResponse(("<response>" + SI + "<result>1</result>"
                    + "<storecredentials><credentials><domain>d</domain><user>ann</user><token>tok1</token>"
                    + "<staysignedin>1</staysignedin></credentials></storecredentials></response>").getBytes("UTF-8"));

            // result 1: the server's "could not carry out" dialog
            assertTrue(host.waitForText("The server could not carry out the action.", 5000));
            // storecredentials: stored, so a new start reads them back
            assertEquals("ann", controller.credentialStore.getCredentialsConfig().getUsername());
            assertEquals("tok1", new CredentialsController().getCredentialsConfig().getToken());
        } finally {
            // the ended app leaves a disposed controller behind; later tests start from a new one
            ApplicationController.clearInstance();
        }
    }
}
