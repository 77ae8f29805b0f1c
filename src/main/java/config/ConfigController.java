/*
 * Stores the server connection settings (host, port, security flag, tenant) and a device uid as
 * "NAME=value" records in a record store, and builds the view that shows and edits them. The
 * constructor reads whatever records exist and, depending on their count and RS_VERSION entry,
 * accepts them, rewrites them in the current six-record layout, or wipes the stores, leaving the
 * result in the valid flag. loadServerConfig parses the stored records into the cached
 * serverConfig on first use by getServerSettings, getDeviceInfo or updateConfig. createConfigView
 * tags each field with one of the static keys as its tooltip, and updateConfig reads the submitted
 * form back through those same keys, validates the values and saves them.
 */
package config;

import app.model.BackButton;
import app.model.CheckBoxMvc;
import app.model.CheckboxElement;
import app.model.CheckboxModel;
import app.model.ContainerModel;
import app.model.EntryFieldMvc;
import app.model.ListBoxModel;
import app.model.SeparatorMvc;
import app.model.TextFieldModel;
import app.model.ActionButton;

import app.form.StaticForm;

import view.model.PlainView;
import view.model.View2;

import app.platform.Util;

import app.controller.ApplicationController;
import app.controller.DeviceInfo;
import app.controller.LogController;

import app.ios.ui.Styles;

import app.logging.LogSettings;

import storage.RecordStoreData;

import credentials.CredentialsController;

import lombok.SneakyThrows;

import java.util.Vector;

/**
 * Instances own the valid flag and the cached configuration; the static members only build view
 * items and need no instance.
 */
public class ConfigController {

//properties
    private final CredentialsController owner;
    /**
     * Set from the constructor's outcome and from each save; loadServerConfig reads stored data
     * only while this is true, and deleteRecordStores or any failed load or save sets it back to
     * false.
     */
    private boolean valid = false;
    /**
     * Lazily filled cache; null means not loaded yet, and saveServerConfig sets it back to null
     * when saving throws so the next access re-reads the store.
     */
    private ServerConfig serverConfig = null;
    /**
     * The same keys are put on view items as tooltips and passed to form.getModel in updateConfig,
     * so both sides must use these constants; invalidKey marks labels and separators that are
     * never read back.
     */
    private static final String serverKey = StaticForm.toStaticId("server");
    private static final String portKey = StaticForm.toStaticId("port");
    private static final String useHttpsKey = StaticForm.toStaticId("usehttps");
    private static final String tenantKey = StaticForm.toStaticId("tenant");
    private static final String invalidKey = StaticForm.toStaticId("invalid");
    private static final String connectKey = StaticForm.toStaticId("connect");
    private static final String loggingKey = StaticForm.toStaticId("logging");
    private static final String deleteFilesKey = StaticForm.toStaticId("deletefiles");
    /**
     * The stored security integer is compared against these checkbox values in isValidHost,
     * buildServerFields and updateConfig.
     */
    private static final int ipChoice = CheckBoxMvc.OFF_VALUE;
    private static final int httpsChoice = CheckBoxMvc.ON_VALUE;
    
    
//methods
    public void onInit() {
    
        //nothing todo
    }
        
    public ConfigController(final CredentialsController owner) {
    
        this.owner = owner;
        
        // Stays null when loading throws, which the code below treats the same as an empty store:
        // valid remains false.
        byte[][] allRecords = null;

        try {
        
            allRecords = RecordStoreData.loadRecords(LogSettings.defaultLevel);
            
        } catch (final Exception ignored) {
        
            LogController.getInstance().log(
                        8,
                        "ConfigController.ConfigController(): record store does not yet exist.");
        }
        
        // Provisionally true whenever records exist; each branch below keeps it, overwrites it
        // through loadRecords, or clears it in deleteRecordStores.
        valid = (allRecords != null);
        
        if (allRecords != null) {
        
            switch (allRecords.length) {
            
                // Five records are accepted only with RS_VERSION exactly "2"; they are then read
                // by key and rewritten by saveServerConfig as six records with RS_VERSION=3.
                case 5: {  // old application data
                
                    final String version = Util.extractValue(
                        allRecords,
                        getRecordName(0),
                        "=");
                    // A missing RS_VERSION record yields null and is handled like a wrong version.
                    if ((version == null) || (!version.equals(Integer.toString(2)))) {
                        deleteRecordStores();
                    } else {
                        loadRecords(owner, allRecords, true);
                    }
                    break;
                }
                // Six records with RS_VERSION "3" is the layout saveServerConfig writes, so such
                // data is kept without rewriting.
                case 6: {
                  
                    final String version = Util.extractValue(
                        allRecords,
                        getRecordName(0),
                        "=");
                    if ((version == null) || (!version.equals(Integer.toString(3)))) {
                        deleteRecordStores();
                    } else {
                        LogController.getInstance().log(
                            8,
                            "ConfigController.ConfigController(): recordstores has the new structure already");
                        valid = true;
                    }
                    break;
                }
                // Seven records are read by position rather than by key, then saved again in the
                // six-record layout.
                case 7: {
                
                    loadRecords(owner, allRecords, false);
                    break;
                }
                // Any other count, including an empty array, wipes both stores and leaves valid
                // false.
                default: {
                
                    deleteRecordStores();
                    break;
                }
            }
        }
    }

    /**
     * Puts the key in the tooltip and the display string in the text; callers pass invalidKey, so
     * updateConfig never looks these rows up.
     */
    private static ListBoxModel newTextItem(final String key, final String value) {
    
        final ListBoxModel textItem = new ListBoxModel();
        textItem.setTooltip(key);
        textItem.setText(value);
        return textItem;
    }
    
    /**
     * A separator carrying only a tooltip key, used as a visual gap between buttons.
     */
    private static SeparatorMvc newLabelItem(final String label) {
    
        final SeparatorMvc labelItem = new SeparatorMvc();
        labelItem.setTooltip(label);
        return labelItem;
    }

    //*************************************************************************
    // Function: createConfigView
    //*************************************************************************
    public static View2 createConfigView(final ServerSettings serverConfig, final boolean addBack) {
    
        //create the formtype
        final PlainView plainView = new PlainView();
        //set the title
        plainView.setTitle(
            ApplicationController.getInstance().getString(72));
        // Must equal the string returned by getViewName.
        plainView.setName("configview");
        plainView.setType(2);
        plainView.setPinned(true);
        plainView.addFlagTarget(3, 1);
        plainView.addFlagTarget(3, 2);
            
        // Final pane order: server fields, connect, optional separator, logging, optional back
        // button, optional separator, delete.
        Vector serverFields;
        
        // On high-density devices the server fields are wrapped in one container that forms a
        // single entry, while the buttons added below stay at the top level beside it.
        if (DeviceInfo.isHighDensity()) {
        
            serverFields = new Vector();
            final ContainerModel containerMvc = new ContainerModel();
            containerMvc.addChildren(buildServerFields(serverConfig));
            
            serverFields.addElement(containerMvc);
        
        } else {
        
            // Otherwise the field items themselves are the top-level list and the buttons are
            // appended to that same vector.
            serverFields = buildServerFields(serverConfig);
        }
            
        //now add some actions
        final ActionButton actionConnect = new ActionButton();
        actionConnect.setTooltip(connectKey);
        actionConnect.setLabel("connect");
        actionConnect.setEditable(true);
        actionConnect.setValue(
            ApplicationController.getInstance().getString(7));
        serverFields.addElement(actionConnect);
        
        // The separators are added only when Styles reports support.
        if (Styles.isSupported()) {
        
            serverFields.addElement(newLabelItem(invalidKey));
        }
        final ActionButton actionLogging = new ActionButton();
        actionLogging.setTooltip(loggingKey);
        actionLogging.setLabel("logging");
        actionLogging.setEditable(true);
        actionLogging.setValue(
            ApplicationController.getInstance().getString(49));
        serverFields.addElement(actionLogging);
        
        //should i add a backbutton
        if (addBack) {
        
            serverFields.addElement(new BackButton());
            
            LogController.getInstance().log(
            8,
            "ConfigView.ConfigView(): added back button to config view");
        }
        
        //the delete button
        if (Styles.isSupported()) {
        
            serverFields.addElement(newLabelItem(invalidKey));
        }
        
        final ActionButton actionDeleteData = new ActionButton();
        actionDeleteData.setTooltip(deleteFilesKey);
        actionDeleteData.setLabel("staticdeletefiles");
        actionDeleteData.setEditable(true);
        actionDeleteData.setValue(
            ApplicationController.getInstance().getString(20));
        serverFields.addElement(actionDeleteData);
        
        // The whole assembled vector becomes the view's panes.
        plainView.setPanes(serverFields);
        return plainView;
    }

    /**
     * Maps index 0 to 5 to the record names written in saveServerConfig, in the same order as its
     * records array; an index outside that range is logged and gives an empty name.
     */
    private String getRecordName(int index) {
    
        String result;
        
        switch (index) {
        
            case 0: {
            
                result = "RS_VERSION";
                break;
            }
            case 1: {
            
                result = "SERVER";
                break;
            }
            case 2: {
            
                result = "PORT";
                break;
            }
            case 3: {
            
                result = "USEHTTPS";
                break;
            }
            case 4: {
            
                result = "TENANT";
                break;
            }
            case 5: {
            
                result = "DEVICE_UID";
                break;
            }
            default: {
            
                LogController.getInstance().log(
                    2,
                    "ConfigController.getId(): unknown record index");
                
                result = "";
                break;
            }
        }
        
        return result;
    }

    /**
     * With a null serverConfig the host and tenant show empty, the port shows "443" and the
     * checkbox shows ipChoice; every text field is made non-editable by newStaticTextField.
     */
    private static Vector buildServerFields(final ServerSettings serverConfig) {
        
        final Vector serverFields = new Vector();
        
        //the url
        serverFields.addElement(newTextItem(invalidKey,
                                    ApplicationController.getInstance().getString(71)));
        serverFields.addElement(newStaticTextField(serverKey,
                                     (serverConfig != null) ? serverConfig.getHost() : ""));
         
        //the port
        serverFields.addElement(newTextItem(invalidKey,
                                    ApplicationController.getInstance().getString(66)));
        final EntryFieldMvc port = newStaticTextField(portKey,
                                               ((serverConfig != null) && (serverConfig.getPort() != -1)) ? new Integer(serverConfig.getPort()).toString() : "443");
        port.setNumericFlag(true);
        serverFields.addElement(port);
         
        //Use https secure communications
        final CheckboxElement useHttps = new CheckboxElement();
        useHttps.setTooltip(useHttpsKey);
        useHttps.setLabel2(
            ApplicationController.getInstance().getString(78));
        // Only a stored security equal to httpsChoice shows that value; any other stored number
        // shows ipChoice.
        useHttps.setCount(
            ((serverConfig != null) && (serverConfig.getSecurity() == httpsChoice)) ? httpsChoice : ipChoice);
        useHttps.setLabel("staticcheckboxhttps");
        useHttps.setEditable(false);
        serverFields.addElement(useHttps);
         
        //the tenant
        serverFields.addElement(newTextItem(invalidKey,
                                    ApplicationController.getInstance().getString(76)));
        serverFields.addElement(newStaticTextField(tenantKey,
                                     (serverConfig != null) ? serverConfig.getTenant() : ""));
            
        return serverFields;
    }

    /**
     * Returns null when the input passes and otherwise returns, without throwing, the exception
     * for the first failing check; host emptiness is tested before port emptiness, and only then
     * isValidHost. Example: host "1.2" with port "443" and security ipChoice gives code 43. The
     * port's digits are not checked here; updateConfig parses it afterwards.
     */
    private ConfigException validateServer(int security, String host, String port)
    {
        ConfigException result = null;
        
        if ((host != null) && (!host.equals(""))) {
        
            if ((port != null) && (!port.equals(""))) {
            
                if (!isValidHost(security, host)) {
                
                    result = new ConfigException(43, "IP addresses are not allowed in combination with https.");
                }
            } else {
                
                result = new ConfigException(40, "Port is null or empty.");
            }
        } else {
            
            result = new ConfigException(40, "Server name is null or empty.");
        }
        
        return result;
    }

    /**
     * Fills a fresh ServerConfig either positionally (first four records as host, port, security,
     * tenant) or by key, then writes it back through saveServerConfig, so valid ends up as that
     * save's result. A missing key gives null, and Integer.parseInt then throws; that, a rejected
     * host or any other exception only sets valid to false.
     */
    private void loadRecords(final CredentialsController owner,
                             final byte[][] allRecords,
                             boolean readNewVersion) {
        
        final ServerConfig server = new ServerConfig();
        
        String uid = null;

        try {

            String host;
            String port;
            String security;
            String tenant;

            if (!readNewVersion) {

                // old read: allRecords[0] = host
                //           allRecords[1] = port
                //           allRecords[2] = security
                //           allRecords[3] = tenant
                host = new String(allRecords[0]);
                port = new String(allRecords[1]);
                security = new String(allRecords[2]);
                tenant = new String(allRecords[3]);

                // Called only from the constructor, where serverConfig is still null, so
                // getDeviceUid falls back to Util.getThreadInfo().
                uid = getDeviceUid();
            }

            else

            {
                final String version = Util.extractValue(
                                              allRecords,
                                              getRecordName(0),
                                              "=");

                // Only version 3 data carries a DEVICE_UID record; for other versions uid stays
                // null and is filled below.
                switch (Integer.parseInt(version)) {
                    case 3: {

                        uid = Util.extractValue(allRecords, "DEVICE_UID", "=");
                        break;
                    }
                    default: {

                        break;
                    }
                }
                
                host = Util.extractValue(allRecords, "SERVER", "=");
                port = Util.extractValue(allRecords, "PORT", "=");
                security = Util.extractValue(allRecords, "USEHTTPS", "=");
                tenant = Util.extractValue(allRecords, "TENANT", "=");

                if (uid == null) {
                    uid = getDeviceUid();
                }
            }

            // Parsed before the host check, so a non-numeric security value ends in the outer
            // catch.
            int security_int = Integer.parseInt(security);
            if (isValidHost(security_int, host)) {

                server.getSettings().setHost(host);
                server.getSettings().setPort(Integer.parseInt(port));
                server.getSettings().setSecurity(security_int);
                server.getSettings().setTenant(tenant);
                server.getDevice().setUid(uid);
                
                try {

                   // saveServerConfig clears the store before writing, so the old record layout is
                   // replaced by the six-record one.
                   valid = saveServerConfig(server);
                }

                catch (ConfigException e) {

                   valid = false;
                }

            } else {

               valid = false;
            }

        } catch (final Exception e)
        {
            // Catches parse failures and the NullPointerException that isValidHost throws for a
            // null host under ipChoice.
            valid = false;
        }
        
    }

    /**
     * Only security equal to ipChoice restricts the host: a host made of nothing but digits and
     * dots is rejected, and the loop stops at the first other character. Example: "1.2" is
     * rejected, "a1" accepted, and "" rejected because the loop never runs. Any other security
     * value accepts every host.
     */
    private boolean isValidHost(int security, String host) {
        
        boolean validHost = false;

        if (security == ipChoice) {
            //evaluate whether a ip address was used
            boolean isIpAddress = true;
            for (int i = 0; (isIpAddress && (i < host.length())); i++) {

                final char c = host.charAt(i);
                if ((c != '.') && ((c < '0') || (c > '9'))) {

                    isIpAddress = false;
                }
            }
            
            if (isIpAddress) {
            
                validHost = false;
            
            } else {
            
                validHost = true;
            }
        
        } else {
    
            // any host is allowed for the other security setting
            validHost = true;
        }
        
        return validHost;
    }

    /**
     * Builds six "NAME=value" records in getRecordName order with the version fixed to 3, matching
     * the constructor's six-record check; record 2 for port 443 reads "PORT=443". Returns
     * saveRecords' result, and any exception becomes code 42.
     */
    private boolean saveServerConfig(ServerConfig server) throws ConfigException {
        
        final byte[][] records = new byte[6][];
        
        records[0] = (getRecordName(0) + "=3").getBytes();
        records[1] = (getRecordName(1) + "=" + server.getSettings().getHost()).getBytes();
        records[2] = (getRecordName(2) + "=" + Integer.toString(server.getSettings().getPort())).getBytes();
        records[3] = (getRecordName(3) + "=" + Integer.toString(server.getSettings().getSecurity())).getBytes();
        records[4] = (getRecordName(4) + "=" + server.getSettings().getTenant()).getBytes();
        records[5] = (getRecordName(5) + "=" + server.getDevice().getUid()).getBytes();
        
        try {

            //delete the old values
            RecordStoreData.saveRecord(null, LogSettings.defaultLevel);
            // Runs only after the clearing call above, so the store holds just these six records.
            final boolean ok = RecordStoreData.saveRecords(records, LogSettings.defaultLevel);
            LogController.getInstance().log(
                8,
                "ConfigController.saveDataServer(): saving the server data was "
              + (ok ? "successful" : "not successful"));
            
            return ok;
        
        } catch (final Exception eE) {
        
            LogController.getInstance().log(
                8,
                "ConfigController.saveDataServer(): Cannot save server data");
            // Dropping the cache makes the next loadServerConfig re-read the store.
            serverConfig = null;
            throw new ConfigException(
                42,
                "Could not save the server data");
        }
    }
    
    /**
     * The key in the tooltip is what updateConfig later passes to form.getModel.
     */
    private static EntryFieldMvc newStaticTextField(final String key, final String value) {
    
        final EntryFieldMvc stf = new EntryFieldMvc();
        stf.setTooltip(key);
        stf.setLabel("statictf");
        stf.setEditable(false);
        stf.setText(value);
        return stf;
    }

    /**
     * Must match the name set in createConfigView.
     */
    public static String getViewName() {
    
        return "configview";
    }

    /**
     * Clears both stores with the same null save that saveServerConfig uses to remove old values,
     * then marks the configuration invalid.
     */
    private void deleteRecordStores() {
        //the recordstore-version was not valid
        LogController.getInstance().log(
            2,
            "ConfigController.handleInvalidRecordStore: deleting the recordstores.");
        RecordStoreData.saveRecord(null, LogSettings.defaultLevel);
        RecordStoreData.saveRecord(null, LogSettings.defaultMode);
        valid = false;
    }

    /**
     * Loads once: after the first call the cached object is returned without reading the store
     * again. When invalid, or when a key is missing, the defaults stay (host "", port -1, security
     * 1, tenant "", uid ""). A non-numeric port or security replaces the cache with a fresh
     * ServerConfig, discarding the host already set, and throws code 42.
     */
    private ServerConfig loadServerConfig() throws ConfigException
    {
        if (serverConfig == null)
        {
            // Created before the validity check so callers get a non-null config even when nothing
            // is stored.
            serverConfig = new ServerConfig();
            
            if (isValid())
            {
                LogController.getInstance().log(
                    8,
                    "ConfigController.getServerConfig(): trying to load server configuration");
                
                byte[][] allRecords = null;
                
                try
                {
                    allRecords = RecordStoreData.loadRecords(LogSettings.defaultLevel);
                    LogController.getInstance().log(
                        8,
                        "ConfigController.getServerConfig(): server data loaded");
                }
                
                catch(final Exception exc)
                {
                    LogController.getInstance().log(
                        8,
                        "ConfigController.getServerConfig(): cannot load server data");
                }
                
                // Null when the load above threw.
                if (allRecords != null)
                {
                    String stringValue = Util.extractValue(allRecords, getRecordName(1), "=");

                    if (stringValue != null)
                    {
                        serverConfig.getSettings().setHost(stringValue);
                    }

                    try
                    {
                        stringValue = Util.extractValue(allRecords, getRecordName(2), "=");

                        if (stringValue != null )
                        {
                            serverConfig.getSettings().setPort(Integer.parseInt(stringValue));
                        }
                    }
                    
                    catch (final NumberFormatException e)
                    {
                        serverConfig = new ServerConfig();
                        throw new ConfigException(42, "Could not get the port from the configuration.", e);
                    }

                    try
                    {
                        stringValue = Util.extractValue(allRecords, getRecordName(3), "=");

                        if (stringValue != null)
                        {
                            serverConfig.getSettings().setSecurity(Integer.parseInt(stringValue));
                        }
                    }
                    catch (final NumberFormatException e)
                    {
                        serverConfig = new ServerConfig();
                        throw new ConfigException(42, "Could not get the security flag from the configuration.", e);
                    }

                    stringValue = Util.extractValue(allRecords, getRecordName(4), "=");

                    if (stringValue != null)
                    {
                        serverConfig.getSettings().setTenant(stringValue);
                    }
                    stringValue = Util.extractValue(allRecords, getRecordName(5), "=");

                    if (stringValue != null)
                    {
                        serverConfig.getDevice().setUid(stringValue);
                    }
                }

                else {
              
                    LogController.getInstance().log(LogController.ERROR, "Server config data is null although apparantly valid");
                }
            }
        }
       
        LogController.getInstance().log(
                        8,
                        "ConfigController.getServerConfig(): returning");
        
        return serverConfig;
    }
    
    /**
     * Reuses the cached uid when a config is loaded and its uid is non-empty; otherwise it takes
     * Util.getThreadInfo().
     */
    private String getDeviceUid() {
        
        String uid = (serverConfig != null) && (!serverConfig.getDevice().getUid().equals("")) ?
                        serverConfig.getDevice().getUid() : Util.getThreadInfo();
        
        return uid;
    }

    @SneakyThrows
    public void updateConfig(final StaticForm form) {
        
        try {

            int security;
            
            if (((CheckboxModel) form.getModel(useHttpsKey)).isChecked()) {
            
                security = ipChoice;
            
            } else {
            
                security = httpsChoice;
            }
            
            // Host and port are trimmed; the tenant below is stored untrimmed.
            final String host = ((TextFieldModel) form.getModel(serverKey)).getValue().trim();
            final String port = ((TextFieldModel) form.getModel(portKey)).getValue().trim();
            final ConfigException exceptionConfig = validateServer(security, host, port);
          
            if (exceptionConfig != null) {
            
                throw exceptionConfig;
            }
 
            // loadServerConfig fills the cache first, so the serverConfig references that follow
            // are non-null.
            loadServerConfig().getSettings().setHost(host);
            serverConfig.getSettings().setTenant(((TextFieldModel) form.getModel(tenantKey)).getValue());
        
            serverConfig.getSettings().setPort(Integer.parseInt(port));
        
            serverConfig.getSettings().setSecurity(security);
            serverConfig.getDevice().setUid(getDeviceUid());
        } catch (final NumberFormatException e) {
        
            // Reached only from the port parse, which runs after loadServerConfig, so serverConfig
            // is set here.
            serverConfig.getSettings().setPort(-1);
            throw new ConfigException(42, "Port is invalid.", e);
        }
        
        valid = saveServerConfig(serverConfig);
        
        if (!valid) {
        
            throw new ConfigException(42, "Could not update configuration");
        }
    }
    
    public boolean isValid() {
    
        return valid;
    }
    
    /**
     * Returns the cached settings object itself, so a caller's changes are seen by the next save.
     */
    public ServerSettings getServerSettings() throws ConfigException {
        
        return loadServerConfig().getSettings();
    }
    
    /**
     * Fully qualified because app.controller.DeviceInfo is imported under the same simple name.
     */
    public config.DeviceInfo getDeviceInfo() throws ConfigException {
        
        return loadServerConfig().getDevice();
    }
}
