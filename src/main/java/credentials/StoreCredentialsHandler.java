/*
 * Handles the store command by writing the given credentials to the record store in the layout-3
 * KEY=value format and making them the controller's cached config. On failure it resets both the
 * cache and the store before rethrowing.
 */
package credentials;

import app.controller.LogController;
import app.logging.LogSettings;
import app.session.commands.NamedElement;
import app.session.commands.StoreCredentialsElement;
import storage.RecordStoreData;

public class StoreCredentialsHandler extends CredentialsHandler {

    public StoreCredentialsHandler(CredentialsController controller) {
        super(controller);
    }

    @Override
    public void executeCommand(NamedElement element) throws CredentialsException {
        // Any other element type fails here with a ClassCastException, and the boolean result of
        // the save is not passed on.
        StoreCredentialsElement sce = (StoreCredentialsElement) element;
        CredentialsConfig config = sce.getCredentials();
        saveCredentials(config);
    }

    public boolean saveCredentials(CredentialsConfig credentials) throws CredentialsException {
        // record store structure version 3
        byte[] keyValue1 = (controller.getRecordKey(0) + "=3").getBytes();
        byte[] keyValue2 = (controller.getRecordKey(1) + "=" + credentials.getDomain()).getBytes();
        byte[] keyValue3 = (controller.getRecordKey(2) + "=" + credentials.getUsername()).getBytes();
        byte[] keyValue4 = (controller.getRecordKey(3) + "=" + credentials.getToken()).getBytes();
        byte[] keyValue5 = (controller.getRecordKey(4) + "=" + Integer.toString(credentials.getStayLoggedIn())).getBytes();

        byte[][] records = {keyValue1, keyValue2, keyValue3, keyValue4, keyValue5};

        try {
            RecordStoreData.saveRecord(null, LogSettings.defaultMode);
            boolean result = RecordStoreData.saveRecords(records, LogSettings.defaultMode);
            LogController.getInstance().log(LogController.TRACE,
                    "StoreCredentialsHandler.saveDataCredentials(): " +
                            "saving the credentials was " + ((result) ? "successful" : "not successful"));

            // The previous cached object is cleared in place, so any caller still holding it sees
            // null fields instead of stale credentials.
            if (controller.config != null) {
                controller.config.clear();
            }
            controller.config = credentials;
            return result;
        } catch (Exception ex) {
            LogController.getInstance().log(LogController.TRACE,
                    "StoreCredentialsHandler.saveDataCredentials(): Cannot save credentials");
            // Drops the cache and clears the store again before wrapping the error.
            controller.config = null;
            RecordStoreData.saveRecord(null, LogSettings.defaultMode);
            throw new CredentialsException("Could not save the credentials", ex);
        }
    }

}
