/*
 * Handles the delete command by clearing the credential record store and dropping the controller's
 * cached config, so the next getCredentialsConfig call reloads from the store.
 */
package credentials;

import app.controller.LogController;
import app.logging.LogSettings;
import app.session.commands.NamedElement;
import storage.RecordStoreData;

public class DeleteCredentialsHandler extends CredentialsHandler {

    public DeleteCredentialsHandler(CredentialsController controller) {
        super(controller);
    }

    @Override
    public void executeCommand(NamedElement element) throws CredentialsException {
        try {
            RecordStoreData.saveRecord(null, LogSettings.defaultMode);
            controller.config = null;
        } catch (Exception ex) {
            LogController.getInstance().log(LogController.TRACE,
                    "DeleteCredentialsHandler.executeCommand(): Cannot delete credentials");
            // The cache is dropped even when clearing fails, before the error is rethrown as a
            // CredentialsException.
            controller.config = null;
            throw new CredentialsException("Could not delete the credentials", ex);
        }
    }
}
