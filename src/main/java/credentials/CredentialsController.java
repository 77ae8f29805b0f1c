/*
 * Routes credential commands to the store and delete handlers and reads credentials from the
 * device record store, where each record is a KEY=value line. At construction it checks the
 * store's layout version. Layout 3 is left as is, layout 2 is read and rewritten through the store
 * handler, and anything else is removed. getCredentialsConfig loads the store once into the shared
 * config field, which the store and delete handlers replace or reset so the next read sees the
 * change.
 */
package credentials;

import app.controller.FileTransferResetException;
import app.controller.HandlerRegistry;
import app.controller.LogController;
import app.camera.CameraException;
import app.docs.DocException;
import app.logging.LogSettings;
import app.platform.Util;
import app.session.commands.CredentialsElement;
import app.session.commands.NamedElement;
import app.session.commands.StoreCredentialsElement;
import filetransfer.CancelException;
import filetransfer.TransferException;
import storage.RecordStoreData;

public class CredentialsController extends HandlerRegistry {

    CredentialsConfig config = null;

    public CredentialsController() {
        // Handlers are registered before the store is checked, because converting a layout-2 store
        // dispatches through the store handler by name.
        put("storeCrendetials", new StoreCredentialsHandler(this));
        put("deleteCrendetials", new DeleteCredentialsHandler(this));

        byte[][] records = null;
        try {
            records = RecordStoreData.loadRecords(LogSettings.defaultMode);
        } catch (Exception nfex) {
            // A failed load leaves records null, so nothing below runs and the store is left
            // untouched.
            LogController.getInstance().log(LogController.TRACE, "CredentialsController.CredentialsController(): " +
                    "record store does not yet exist");
        }

        // An empty or missing store needs no conversion; a null version value falls to the last
        // branch and the store is removed.
        if ((records != null) && (records.length > 0)) {
            String value = Util.extractValue(records, getRecordKey(0), "=");

            // 3 is the current record store structure, 2 the previous one that can be converted
            if ((value != null) && (value.equals(Integer.toString(3)))) {
                LogController.getInstance().log(LogController.TRACE, "CredentialsController.CredentialsController(): " +
                        "recordstore has current structure already");
                return;
            } else if (value != null && value.equals(Integer.toString(2))) {
                try {
                    // Rewrites the old records in layout 3 through the store handler, or removes
                    // the store if the session in them is not valid.
                    restoreCredentials(records);
                } catch (CredentialsException ex) {
                    LogController.getInstance().log(LogController.ERROR, "Could not convert record store to ", ex);
                    handleInvalidRecordStore();
                }
            } else {
                handleInvalidRecordStore();
            }
        }
    }

    /**
     * Maps a record index to its key name: 0 is the layout version and 1 to 4 are the config
     * fields. Any other index is logged and yields an empty key.
     */
    String getRecordKey(int index) {
        switch (index) {
            case 0:
                return "RS_VERSION";
            case 1:
                return "DOMAIN";
            case 2:
                return "USERNAME";
            case 3:
                return "TOKEN";
            case 4:
                return "STAYSIGNEDIN";
            case 5:
                return "CRED";
            case 6:
                return "CHANGEDBY";
        }
        LogController.getInstance().log(LogController.ERROR,
                "CredentialsController.getId(): unknown record index");
        return "";
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void executeCommand(NamedElement element) throws DocException, FileTransferResetException, CameraException,
            CredentialsException, CancelException, TransferException {
        // Dispatches on the element's name to the handler registered under it; elements of other
        // types are logged and dropped without an exception.
        if (element instanceof CredentialsElement) {
            get(element.getName()).executeCommand(element);
        } else {
            LogController.getInstance().log(LogController.ERROR,
                    "CredentialsController.executeCommand(): Cannot handle this command type");
        }
    }

    /**
     * Narrows every checked exception executeCommand can throw to CredentialsException, keeping
     * the cause; a CredentialsException from the handler passes through unchanged.
     */
    void executeChecked(StoreCredentialsElement element) throws CredentialsException {
        try {
            executeCommand(element);
        } catch (DocException ax) {
            throw new CredentialsException("DisplayException occured", ax);
        } catch (TransferException ax) {
            throw new CredentialsException("SendFileException occured", ax);
        } catch (CancelException ax) {
            throw new CredentialsException("CancelSendFileException occured", ax);
        } catch (FileTransferResetException ax) {
            throw new CredentialsException("ControllerException occured", ax);
        } catch (CameraException ax) {
            throw new CredentialsException("CameraException occured", ax);
        }
    }

    /**
     * Reads a layout-2 store and re-saves it as layout 3 only if username and token are non-empty
     * and the stay flag is exactly 1.
     */
    void restoreCredentials(byte[][] recordData) throws CredentialsException {
        String domain = Util.extractValue(recordData, getRecordKey(1), "=");
        String username = Util.extractValue(recordData, getRecordKey(2), "=");
        String token = Util.extractValue(recordData, getRecordKey(3), "=");
        // If the value is absent or not numeric, it is treated as not staying signed in, so the
        // session counts as invalid below.
        int stayloggedin;
        try {
            stayloggedin = Integer.parseInt(Util.extractValue(recordData, getRecordKey(4), "="));
        } catch (NumberFormatException nfe) {
            stayloggedin = -1;
        }

        // For example STAYSIGNEDIN=0, or a missing TOKEN, clears the store here, and nothing is
        // restored or cached.
        if (username == null || username.equals("") || token == null || token.equals("") || stayloggedin != 1) {
            //session invalid: delete recordstore
            RecordStoreData.saveRecord(null, LogSettings.defaultMode);
            return;
        }

        CredentialsConfig credData = new CredentialsConfig();
        credData.setDomain(domain);
        credData.setUsername(username);
        credData.setToken(token);
        credData.setStayLoggedIn(stayloggedin);

        StoreCredentialsElement sce = new StoreCredentialsElement();
        sce.setCredentials(credData);

        // The store handler writes the new layout and makes credData the controller's cached
        // config.
        executeChecked(sce);
    }

    /**
     * Builds the cache once. Later calls return the same object, even one left at defaults after a
     * failed load, until a handler replaces or resets it.
     */
    public CredentialsConfig getCredentialsConfig() {
        if (config == null) {
            config = new CredentialsConfig();

            LogController.getInstance().log(LogController.TRACE,
                    "CredentialsController.getCredentialsConfig(): trying to load credentials");
            byte[][] records = null;
            try {
                records = RecordStoreData.loadRecords(LogSettings.defaultMode);
                LogController.getInstance().log(LogController.TRACE,
                        "CredentialsController.getCredentialsConfig(): credentials loaded");
            } catch (Exception nfex) {
                LogController.getInstance().log(LogController.TRACE,
                        "CredentialsController.getCredentialsConfig(): cannot load credentials");
            }
            // Keys missing from the records leave the defaults: empty strings and a stay flag of
            // -1.
            if (records != null) {
                String value = Util.extractValue(records, getRecordKey(1), "=");
                if (value != null) {
                    config.setDomain(value);
                }

                value = Util.extractValue(records, getRecordKey(2), "=");
                if (value != null) {
                    config.setUsername(value);
                }

                value = Util.extractValue(records, getRecordKey(3), "=");
                if (value != null) {
                    config.setToken(value);
                }

                value = Util.extractValue(records, getRecordKey(4), "=");
                if (value != null) {
                    config.setStayLoggedIn(Integer.parseInt(value));
                }

            } else {
                LogController.getInstance().log(LogController.ERROR, "Credentials are null. Returning default values");
            }
        }

        LogController.getInstance().log(LogController.TRACE,
                "CredentialsController.getCredentialsConfig(): returning");

        return config;

    }

    /**
     * Saves a null record, the call logged here as deleting the whole record store.
     */
    void handleInvalidRecordStore() {
        LogController.getInstance().log(LogController.TRACE, "CredentialsController.handleInvalidRecordStore(): deleting record store");
        RecordStoreData.saveRecord(null, LogSettings.defaultMode);
    }

}
