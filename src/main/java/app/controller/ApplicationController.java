package app.controller;

import app.archive.ArchiveProgressController;
import app.archive.ArchiveProgressListener;
import app.camera.CameraController;
import app.camera.CameraFileList;
import app.config.AppConfig;
import app.config.StartupState;
import app.docs.DocConfig;
import app.docs.DocException;
import app.docs2.FileReceiverController;
import app.docs2.HasUriList;
import app.docs2.TheDocController;
import app.model.ActionHandler;
import app.platform.FileHandler;
import app.session.CommandDispatcher;
import app.session.CredentialListener;
import app.shell.EventDispatcher;
import app.task2.TaskManager;
import app.transfer.TransferListener;
import app.ui.events.ErrorEventListener;
import app.ui2.UiController;
import app.ui2.UiListener;
import ui3.ChildInsertListener;
import ui3.NativeDisplayObject;
import ui3.ViewNode;
import ui3.WindowManager;
import app.window.WindowObj;
import audio.StringTable;
import config.ConfigController;
import config.ConfigException;
import config.ServerSettings;
import credentials.CredentialsController;
import java.util.Hashtable;
import java.util.Vector;
import net.ServerConnection;
import filetransfer.FileTransferController;
import view.model.View2;

/**
 * Singleton that wires the shell, ui, session, file transfer and document controllers together.
 * init registers command handlers and listeners, and dispose releases them. instance is only
 * dropped by clearInstance.
 */
public class ApplicationController {
    /**
     * The single instance of the application controller.
     */
    static ApplicationController instance;

    /**
     * The pool of worker threads.
     */
    static TaskManager state;

    static final UiController uiController = new UiController();
    /**
     * Set at the very end of init and cleared by dispose and clearInstance. orientationChanged and
     * getCurrentWindow check it before touching the ui.
     */
    static boolean initialised = false;
    /**
     * The main ui thread. This allows the application controller to query
     * whether it is executing in the app's ui thread or not
     */
    Thread mainThread;

    /**
     * Interface to the shell
     */
    EventDispatcher view;

    ConfigController serverConfig;

    final Hashtable controllerMap = new Hashtable();
    final ArchiveProgressController progressTracker = new ArchiveProgressController();
    final CredentialsController credentialStore = new CredentialsController();
    final CommandDispatcher sessionController = new CommandDispatcher();

    /**
     * Whether the controller has been initialised and not yet disposed
     */
    boolean running = false;

    /**
     * Objects used to take care of synchronisation
     */
    final Object sendLock = new Object();
    final Object photoLock = new Object();
    final Object fileLock = new Object();
    final Object connectLock = new Object();
    final Object archiveLock = new Object();
    final Object resultLock = new Object();
    final Object orientationLock = new Object();
    /**
     * SendDataToWsHandler holds serverLock for a whole call and waits on it for the posted
     * response, which the event thread handles under the same lock.
     */
    final Object serverLock = new Object();
    /**
     * Guarded by resultLock. While cancelled is true, notifyPendingResult cancels this connection.
     */
    ServerConnection pendingResult = null;
    /**
     * Guarded by cancelLock.
     */
    boolean cancelled = false;
    final Object cancelLock = new Object();

    FileReceiverController fileStore;
    final ArchiveProgressListener progressListener = new ArchiveProgressStarter(this);
    final CredentialListener sessionListener = new SessionListener(this);
    final UiListener windowListener = new UiControllerListenerImpl(this);
    final TransferListener sendListener = new SendFileHandler(this);
    final ChildInsertListener controlListener = new NuiEventListener(this);

    /**
     * The id for the current interface laguage
     */
    String language = "en";

    /**
     * Maps device locale keys to interface language ids.
     */
    final Hashtable languageAliases = new Hashtable();
    /**
     * Maps request names to their request type codes.
     */
    final Hashtable requestTypes = new Hashtable();
    /**
     * Error listeners. addListener keeps at most one entry per listener.
     */
    final Vector listeners = new Vector();

    /****************** Singleton code ***********************************/
    ApplicationController() {
        // singleton
    }

    /**
     * Drops the singleton, the task manager and the initialised flag, so the next getInstance
     * builds a fresh controller. It does not call dispose.
     */
    public static void clearInstance() {
        instance = null;
        state = null;
        initialised = false;
    }

    public static void orientationChanged(int device, int screen) {
        // Orientation events that arrive before init has finished are logged and dropped rather
        // than posted.
        if (initialised) {
            OrientationChangeHandler orientationHandler = new OrientationChangeHandler(ApplicationController.getInstance(), ApplicationController.getInstance().newOrientationControl());
            WindowManager.postEvent(new HandlerEvent(ApplicationController.getInstance(), orientationHandler), 16778016);
        } else {
            LogController.getInstance().log(LogController.WARNING, "ApplicationController.orientationChanged(): ignoring orientationChanged event as the appcontroller has not yet been initialised");
        }
    }

    /**
     * Creates the controller on first use. It is not initialised until init is called.
     */
    public static ApplicationController getInstance() {
        if (instance == null) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.getInstance(): creating application controller");

            instance = new ApplicationController();
        }

        return instance;
    }

    /**
     * Based on the error code, return a user friendly string that can be used
     * to display messages to the user.
     *
     * @param errorCode the internal error code to check
     * @return the corresponding user friendly error message. It is up to the calling
     *         method to ensure that a dialog box is shown for this message
     */
    public String getErrorString(int errorCode) {
        // Each mapped code is looked up and the strings are joined with single spaces, while
        // negative codes are logged and skipped. Example: codes {5, -1, 7} give the string for 5,
        // a space, then the string for 7. A null mapping gives an empty string.
        int[] errors = ErrorCodeMapper.mapErrorCodes(errorCode);
        String result = "";

        if (errors != null) {
            String lastWord = "";

            for (int i = 0; i < errors.length; i++) {
                if (errors[i] >= 0) {
                    result = result + lastWord + getString(errors[i]);
                    // The separator only becomes a space after the first string is added, so the
                    // result never starts with a space.
                    lastWord = " ";
                } else {
                    LogController.getInstance().log(LogController.ERROR, "Coud not get error string for error code " + errorCode);
                }
            }
        }

        return result;
    }

    /**
     * Map a device locale to a language alias, falling back to the two letter
     * language code when no alias is known.
     *
     * @param locale the locale of the device
     * @return the alias found, or the two letter language code
     */
    String resolveLanguage(String locale) {
        /* Build up a lang id from the locale, if there is one
            * Search order, eg for pt_BR:
            *  1. pt-BR
            *  2. pt_BR
            *  3. pt
            */
        locale = locale.toLowerCase();
        // The locale must be non-null and at least two characters long, otherwise this throws.
        String lang = locale.substring(0, 2);
        String aliasKey = null;
        String testCountryCode = getRegionCode(locale);
        String result = null;

        // Dash form first. Example: "pt-br_x" yields region "br" and key "pt-br".
        if (!testCountryCode.equals("")) {
            // test for 'pt-br'
            aliasKey = joinLocaleDash(lang, testCountryCode);
            result = (String) languageAliases.get(aliasKey.toLowerCase());
        }

        // Underscore form next, using everything after the first underscore. Example: "pt_br"
        // gives "pt_br", but "en_gb_wales" gives "en_gb_wales".
        if (result == null) {
            testCountryCode = getRegionPart(locale);
            if (!testCountryCode.equals("")) {
                // test for 'pt_br'
                aliasKey = buildLocaleKey(lang, testCountryCode);
                result = (String) languageAliases.get(aliasKey.toLowerCase());
            }
        }

        if (result == null) {
            // test for 'pt'
            aliasKey = lang;
            result = (String) languageAliases.get(aliasKey.toLowerCase());
        }

        // Falls back to the bare language code even if it has no alias. getAppLanguage then checks
        // that code against the string table.
        result = (result == null) ? lang : result;

        return result;
    }

    /**
     * Convenience method to build up a locale key for use in searching a hashtable
     *
     * @param langCode the two letter language code
     * @param cc       the 2 character country code
     * @return the locale key as <i>lang</i>_<i>cc</i> in lower case
     */
    String buildLocaleKey(String langCode, String cc) {
        return (langCode + "_" + cc).toLowerCase();
    }

    /**
     * Receive the result of a photo activity and dispatch it to a camera event handler,
     * directly when on the main thread, otherwise on a new request thread.
     *
     * @param handlerType the type of handlerType to be dispatched
     * @param uriString   the string version of the uri of the file bound to this photo event
     */
    public void processPhotoResult(int handlerType, String uriString) {
        Vector uris = null;

        // A null uri gives the file list a null vector rather than an empty one.
        if (uriString != null) {
            uris = new Vector();
            uris.addElement(new UriDataObject(uriString));
        }

        CameraFileList files = new CameraFileList(handlerType, uris);
        CameraEventHandler control = new CameraEventHandler(this, newPictureControl());
        ResponseEvent event = new ResponseEvent(this, control, files);

        // Runs the handler inline on the app's or the shell's main thread. Any other thread hands
        // the event to a new RequestThread.
        if ((Thread.currentThread() != null) && (Thread.currentThread().equals(mainThread) || Thread.currentThread().equals(EventDispatcher.getMainThread()))) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.processPhotoResult(): in main thread already, executing call directly");
            control.handleEvent(event, 16777716);
        } else {
            new RequestThread(this, event, 16777716).start();
        }
    }

    /**
     * Start a task that retrieves the given file for an action handler.
     *
     * @param size    the size of the file
     * @param uri     the uri of the file to be retrieved
     * @param handler the action handler that requested the file
     */
    public void startPhotoTask(int size, String uri, ActionHandler handler) {
        // The page number is read from the handler's document config, so the handler and its
        // config must be non-null.
        new DocumentRetrieveTask(this, size, uri, handler.getConfig().getStartIndex(), handler).setStatus(0);
    }

    /**
     * Lauch a file-retrieve based task
     *
     * @param view   the view from which the task was requested
     * @param fileId the id of the file to do something with
     * @param code   the event code of the component from which this event originates
     * @param type   the type of action to do with the file: open, edit, send or view it
     */
    public void dispatchTask(ViewNode view, String fileId, int code, DocConfig type) {
        // Type 3 opens, 4 edits and 2 sends. Type 1 and any unknown type fall back to an external
        // view.
        switch (type.getType()) {
            case 3:
                new OpenFileTask(this, view, code, type, fileId).setStatus(0);
                break;
            case 4:
                EditFileTask fetchTask = new EditFileTask(this, view, code, type, fileId);

                fetchTask.setStatus(0);
                break;
            case 2:
                new SendFileTask(this, view, code, type, fileId).setStatus(0);
                break;
            case 1:
            default:
                new ExternalViewTask(this, view, code, type, fileId).setStatus(0);
        }
    }

    /**************** Network request management ************************/
    void setPendingResult(ServerConnection connection) {
        // The connection is stored and then checked at once, so a connection registered after a
        // cancel is cancelled immediately.
        synchronized (resultLock) {
            this.pendingResult = connection;
        }

        notifyPendingResult();
    }

    public void handleStandardException(Exception cause, int errorNumber, boolean terminate, String message, String pageUrl) {
        uiController.showErrorDialog(errorNumber);
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.handleStandardException(): error dialog displayed");

        // The logged text combines the user string for errorNumber, the message and pageUrl. The
        // dialog is shown before this is logged.
        String fullErrorMessage = getErrorString(errorNumber) + " " + message + " Details: " + pageUrl;

        LogController.getInstance().log(LogController.ERROR, fullErrorMessage, cause);
    }

    /**
     * Allow the file store to set the filenames beneath it as needing
     * extraction, then starts an extraction thread
     *
     * @param names the names of the files to extract, beneath the
     *              file root
     */
    public void startExtraction(Vector names, boolean isSend) {
        // fileStore is only set by init and is null again after dispose. The uris are set before
        // the thread starts, so the thread sees them.
        fileStore.setUrisAndReceiving(names, isSend);
        new ActionThread(this, fileStore).start();
    }

    void connect(HasUriList folders, String method) {
        AppConfig.getInstance().setSession(folders);

        StartupState state = AppConfig.getInstance().createStartupState();
        ConnectHandler controller = new ConnectHandler(this, new ControllerEvent(this, "connect"), 2, method, state, false);

        // The document handler is cleared and file transfers are reset before the handler starts.
        // If the reset throws, error 60 is reported instead of connecting.
        try {
            TheDocController.getInstance().clearHandler();
            FileTransferController.getInstance().reset();
            controller.start();
        } catch (FileTransferResetException e) {
            controller.handleError(new ApplicationException(60, e.getMessage(), e, false, ""));
        }
    }

    /**
     * Initialise the application controller and connect if the
     * server configuration is valid.
     */
    public void init(EventDispatcher view) {
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.init(): initialising the application controller");
        // build up the request event types table
        requestTypes.put("getcombodata", new Integer(3));
        requestTypes.put("getdocument", new Integer(1));
        requestTypes.put("getfirstpage", new Integer(2));
        requestTypes.put("sendform", new Integer(0));
        requestTypes.put("sendlogdata", new Integer(4));
        requestTypes.put("savedocdata", new Integer(5));
        requestTypes.put("enddoc", new Integer(6));
        requestTypes.put("getarchiveprogress", new Integer(7));
        requestTypes.put("cameraaction", new Integer(8));

        // setup the language aliases
        languageAliases.put("bg", "bg".toLowerCase());
        languageAliases.put("da", "da".toLowerCase());
        languageAliases.put("cs", "cs".toLowerCase());
        languageAliases.put("de", "de".toLowerCase());
        languageAliases.put("en", "en".toLowerCase());
        languageAliases.put(joinLocaleDash("en", "GB"), "en".toLowerCase());
        languageAliases.put(joinLocaleDash("en", "US"), "en".toLowerCase());
        languageAliases.put(buildLocaleKey("en", "GB"), "en".toLowerCase());
        languageAliases.put(buildLocaleKey("en", "US"), "en".toLowerCase());
        languageAliases.put("es", "es".toLowerCase());
        languageAliases.put("fi", "fi".toLowerCase());
        languageAliases.put("fr", "fr".toLowerCase());
        languageAliases.put("hr", "hr".toLowerCase());
        languageAliases.put("hu", "hu".toLowerCase());
        languageAliases.put("it", "it".toLowerCase());
        languageAliases.put("ja", "ja".toLowerCase());
        languageAliases.put("ko", "ko".toLowerCase());
        languageAliases.put("nb", "nb".toLowerCase());
        languageAliases.put("nn", "nb".toLowerCase());
        languageAliases.put("no", "nb".toLowerCase());
        languageAliases.put("nl", "nl".toLowerCase());
        languageAliases.put("pl", "pl".toLowerCase());
        languageAliases.put("pt", buildLocaleKey("pt", "pt"));
        languageAliases.put(joinLocaleDash("pt", "PT"), buildLocaleKey("pt", "pt"));
        languageAliases.put(joinLocaleDash("pt", "BR"), buildLocaleKey("pt", "br"));
        languageAliases.put(buildLocaleKey("pt", "pt"), buildLocaleKey("pt", "pt"));
        languageAliases.put(buildLocaleKey("pt", "br"), buildLocaleKey("pt", "br"));
        languageAliases.put("ru", "ru".toLowerCase());
        languageAliases.put("sl", "sl".toLowerCase());
        languageAliases.put("sr", "sr".toLowerCase());
        languageAliases.put("sv", "sv".toLowerCase());
        languageAliases.put("tr", "tr".toLowerCase());
        languageAliases.put("zh", buildLocaleKey("zh", "cn"));
        languageAliases.put(joinLocaleDash("zh", "Hans"), buildLocaleKey("zh", "cn"));
        languageAliases.put(joinLocaleDash("zh", "Hant"), buildLocaleKey("zh", "tw"));
        languageAliases.put(buildLocaleKey("zh", "cn"), buildLocaleKey("zh", "cn"));
        languageAliases.put(buildLocaleKey("zh", "sg"), buildLocaleKey("zh", "cn"));
        languageAliases.put(buildLocaleKey("zh", "tw"), buildLocaleKey("zh", "tw"));
        languageAliases.put(buildLocaleKey("zh", "hk"), buildLocaleKey("zh", "tw"));

        // Strings for the detected language are loaded here, before any view is displayed below.
        language = detectLanguage();
        this.view = view;
        view.addListener(controlListener);

        running = true;

        Vector folders = FileHandler.getInstance().getFolderList();

        fileStore = new FileReceiverController(folders, FileHandler.getInstance().isStorageReady());
        FileHandler.getInstance().refreshStorage();

        // The session is only switched to the file store when at least one folder exists.
        if (folders != null && folders.size() > 0) {
            AppConfig.getInstance().setSession(fileStore);
        }

        serverConfig = new ConfigController(credentialStore);
        // state is only assigned here. ShowDialogHandler reads it statically, so it is null before
        // init and after dispose.
        state = TaskManager.getInstance();
        CameraController.getInstance().registerFileListener();
        TheDocController.getInstance().clearTokenFiles();
        TheDocController.getInstance().refresh();

        // Maps command names to handlers, and several names may share one handler. Hashtable keys
        // are case-sensitive, so names must match exactly as spelled here.
        controllerMap.put("storeCrendetials", credentialStore);
        controllerMap.put("deleteCrendetials", credentialStore);
        controllerMap.put("archiveprogress", progressTracker);
        controllerMap.put("result", new ResultCommandHandler(this));
        controllerMap.put("serverinfo", new ServerInfoListener(this));
        controllerMap.put("deletefiles", new DeleteFilesHandler(this));
        controllerMap.put("beginSendDoc", FileTransferController.getInstance());
        controllerMap.put("endSendDoc", FileTransferController.getInstance());
        controllerMap.put("cancelSendDoc", FileTransferController.getInstance());

        // this is a single handler for all doc-related functions (view/edit/send/etc)
        DocumentCommandHandler docCommands = new DocumentCommandHandler(this);
        controllerMap.put("viewDoc", docCommands);
        controllerMap.put("getDoc", docCommands);
        controllerMap.put("clearCache", docCommands);
        controllerMap.put("finishsave", docCommands);
        controllerMap.put("removeCheckedOut", docCommands);

        controllerMap.put("redraw", uiController);
        controllerMap.put("removeWin", uiController);
        controllerMap.put("hideProgressWheel", uiController);
        controllerMap.put("replaceIndividualWindows", uiController);
        controllerMap.put("replaceIndividualViews", uiController);
        controllerMap.put("updateElements", uiController);
        controllerMap.put("createSession", sessionController);
        controllerMap.put("sendCredentials", sessionController);
        controllerMap.put("showcamera", CameraController.getInstance());
        controllerMap.put("extractthexfiles", fileStore);

        progressTracker.addListener(progressListener);

        sessionController.addListener(sessionListener);
        FileTransferController.getInstance().addListener(sendListener);
        uiController.init();
        uiController.addListener(windowListener);

        // With a valid configuration the splash view is shown and a connect starts. If the file
        // store was left receiving, it is reset and error 65 is shown instead of connecting.
        // Otherwise the settings view is shown.
        if (serverConfig.isValid()) {
            StartupState state = AppConfig.getInstance().createStartupState();
            ConnectHandler controller = new ConnectHandler(this, new ControllerEvent(this, "connect"), state, true);

            try {
                uiController.displaySplashView();

                if (fileStore.isReceiving()) {
                    fileStore.reset();
                    uiController.showErrorDialog(65);
                } else {
                    LogController.getInstance().log(LogController.TRACE, "ApplicationController.init(): config is valid, trying to connect");
                    controller.start();
                }
            } catch (DocException doc) {
                LogController.getInstance().log(LogController.ERROR, "Could not display initial view", doc);
                // A failure to show the first view is reported through the connect handler as
                // error 30.
                controller.handleError(new ApplicationException(30, "Error while getting the very first page", doc, true, ""));
            }
        } else {
            try {
                uiController.displayConfigView();
            } catch (DocException doc) {
                handleStandardException(doc, 30, true, "Could not display settings view", "");
            }
        }

        // Set last, including after the exception branches, so orientation events and
        // getCurrentWindow are ignored until setup has finished.
        initialised = true;
    }

    void addListener(ErrorEventListener l) {
        if (!listeners.contains(l)) {
            listeners.addElement(l);
        }
    }

    /**
     * Setting the flag also cancels any pending connection right away. Clearing it leaves the
     * connection alone.
     */
    void setCancelled(boolean flag) {
        synchronized (cancelLock) {
            cancelled = flag;
        }

        notifyPendingResult();

        LogController.getInstance().log(LogController.TRACE, "ApplicationController.doCancelSend(): cancelled flag has been set to " + flag);
    }

    public byte[] getFileBytes(UriDataObject object) {
        byte[] fileData;

        // Returns null when the object or its uri is null.
        if ((object != null) && (object.getUri() != null)) {
            fileData = FileHandler.getInstance().readFileData(object.getUri());
        } else {
            fileData = null;
            LogController.getInstance().log(LogController.ERROR, "Cannot determine the uri corresponding to this id");
        }

        return fileData;
    }

    /**
     * Get the string for a code in the currently active language. Code 73 is
     * replaced by code 72 unless the platform, display and language allow it.
     *
     * @param code the string code
     * @return the string corresponding to this code, in the currently active
     *         language
     */
    public String getString(int code) {
        // Code 73 is kept only for it, de or es, and then only on platform 2 with OS version 7 or
        // later and a high density display, or on platforms 3 and 4 without one. Every other case
        // uses 72. Example: de on platform 3 with a high density display gets 72.
        switch (code) {
            case 73: {
                String langcode = this.getInstance().getLanguage().substring(0, 2);
                int platformType = DeviceInfo.getPlatformType();

                switch (platformType) {
                    case 2:
                        if ((DeviceInfo.getOsVersion() >= 7) && (DeviceInfo.isHighDensity()) &&
                                (langcode.equals("it") || langcode.equals("de") || langcode.equals("es"))) {
                            // keep the requested code
                        } else {
                            code = 72;
                        }
                        break;
                    case 3:
                    case 4:
                        if (!DeviceInfo.isHighDensity() &&
                                (langcode.equals("it") || langcode.equals("de") || langcode.equals("es"))) {
                            // keep the requested code
                        } else {
                            code = 72;
                        }
                        break;
                    default:
                        code = 72;
                        break;
                }
                break;
            }
            default:
                break;
        }

        return StringTable.instance.getString(code);
    }

    /**
     * Find the part of a locale string after the first underscore.
     * <p>Examples: en_US => US, en_gb_wales => gb_wales.
     *
     * @param locale the region name to process
     * @return the part after the first underscore, or an empty string if there is none
     */
    String getRegionPart(String locale) {
        String result = "";

        int index = locale.indexOf("_");

        // A trailing underscore gives an empty string. Example: "en_" gives "".
        if ((index > -1) && (index < locale.length() - 1)) {
            result = locale.substring(index + 1);
        }

        return result;
    }

    /**
     * Convenience method which joins two strings with a - char. This is used to test versions of alias keys.
     * <p/>
     * Example: joinLocaleDash("en", "US") returns <b>en-us</b>.
     *
     * @param lang the two letter language code
     * @param cc   the two letter country code
     * @return the joint locale, in lower case
     */
    String joinLocaleDash(String lang, String cc) {
        return (lang + "-" + cc).toLowerCase();
    }

    void removeListener(ErrorEventListener l) {
        listeners.removeElement(l);
    }

    /**
     * Find the country code after the dash of a locale string, ignoring anything from the first underscore on.
     * <p/>
     * Examples:
     * <ul>
     * <li><i>en-US</i> => <b>us</b></li>
     * <li><i>en-gb_wales</i> => <b>gb</b></li>
     * <li><i>en_US</i> => empty string</li>
     * <li><i>en</i> => empty string</li>
     * </ul>
     *
     * @param locale the locale details
     * @return the country code in lower case, or an empty string
     */
    String getRegionCode(String locale) {
        // first, strip off anything after the first underscore
        int index = locale.indexOf("_");
        String result = locale;

        if (index > -1) {
            result = result.substring(0, index);
        }

        index = result.indexOf("-");
        // A trailing dash gives an empty string. Example: "en-" gives "".
        result = (index > -1) && (index < result.length() - 1) ? result.substring(index + 1) : "";

        return result.toLowerCase();
    }

    /**
     * "Destructor". Mostly frees up references to other objects
     * to make garbage collection easier and less time-consuming
     */
    public void dispose() {
        // Listeners are removed before each controller is reset. instance itself stays set until
        // clearInstance.
        running = false;

        if ((controlListener != null) && (view != null)) {
            view.removeListener(controlListener);
        }

        if (state != null) {
            try {
                // If shutdown throws, the failure is logged and state stays non-null.
                state.shutdown();
                state = null;
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.dispose(): state set to null");
            } catch (Exception e) {
                LogController.getInstance().log(LogController.ERROR, "Could not null the state.", e);
            }
        }

        // release the contents of the controller map
        if (controllerMap != null) {
            try {
                controllerMap.clear();
                LogController.getInstance().log(LogController.TRACE, "ApplicationController.dispose(): controller map cleared");
            } catch (Exception e) {
                LogController.getInstance().log(LogController.ERROR, "Could not clear the controller map.", e);
            }
        }

        if (progressTracker != null) {
            if (progressListener != null) {
                progressTracker.removeListener(progressListener);
            }

            progressTracker.reset();
        }

        if (uiController != null) {
            if (windowListener != null) {
                uiController.removeListener(windowListener);
            }

            uiController.reset();
        }

        if (sessionController != null) {
            if (sessionListener != null) {
                sessionController.removeListener(sessionListener);
            }

            sessionController.reset();
        }

        if (serverConfig != null) {
            serverConfig.onInit();
            serverConfig = null;
        }

        if (credentialStore != null) {
            credentialStore.clear();
        }

        if (sendListener != null) {
            FileTransferController.getInstance().removeListener(sendListener);
        }

        FileTransferController.getInstance().dispose();

        if (fileStore != null) {
            fileStore.clearUris();
            fileStore = null;
        }

        CameraController.getInstance().clearUris();
        AppConfig.clear();
        TheDocController.getInstance().dispose();
        FileHandler.resetInstance();
        LogController.getInstance().clearLevels();

        if (requestTypes != null) {
            requestTypes.clear();
        }

        // getLanguage returns null from here until init runs again.
        language = null;
        initialised = false;
    }

    /**
     * Based on the language of the device, return the suitable interface language for this application.
     * Unless the language is supported, the application uses English.
     *
     * @param locale the locale of the device, corresponding to the device's language and region
     *               setting
     * @return the laguage id for the interface language of this app
     */
    String getAppLanguage(String locale) {
        String result;

        LogController.getInstance().log(LogController.TRACE, "ApplicationController.doGetAppLanguage(): determining app language for device language " + locale);

        result = resolveLanguage(locale);

        // Only a resolved id that matches a string table name is used, and anything else falls
        // back to en. Example: "fr_CA" finds no dash or underscore alias, resolves to fr, and is
        // used if fr is in the table.
        if ((result != null) && (findLanguageIndex(result) >= 0)) {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.doGetAppLanguage(): using lang id " + result + " for lang " + locale);
        } else {
            result = "en";
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.doGetAppLanguage(): lang " + locale + "is not supported; defaulting to English");
        }

        return result;
    }

    /**
     * <p>Handle a back button press that may quit the app, if the main window is the top most window.
     *
     * @return always false
     */
    public boolean handleBackButton() {
        // The quit is only offered when the main window is on top, and the shutdown handler runs
        // on its own thread.
        if (uiController.isMainWindowCurrent()) {
            ShutdownHandler handler = new ShutdownHandler(this, newQuitControl());
            HandlerEvent event = new HandlerEvent(this, handler);

            new ControllerTaskThread(this, event, handler.captureContext()).start();
        } else {
            LogController.getInstance().log(LogController.TRACE, "ApplicationController.handleBackBtnForQuit(): ignoring back btn event as the main window is not the top most window");
        }

        return false;
    }

    /**
     * Get the current orientation code of the device.
     *
     * @return 1 if the device reports a high density display, otherwise 0
     */
    public int getDeviceOrientation() {
        return (DeviceInfo.isHighDensity()) ? 1 : 0;
    }

    int findLanguageIndex(String lang) {
        int result = -1;

        // Case-insensitive linear search that stops at the first match.
        for (int i = 0; (result == -1) && (i < StringTable.count()); i++) {
            if ((StringTable.getName(i)).toLowerCase().equals(lang.toLowerCase())) {
                result = i;
            }
        }

        return result;
    }

    /**
     * Get the current interface language id that is active in the application
     *
     * @return the current interface language id. This is "en" until the controller is initialised
     * and null after it has been disposed
     */
    public String getLanguage() {
        return language;
    }

    public View2 getMainView() {
        return uiController.getMainView();
    }

    /**
     * Determine the interface language from the device locale and load the strings for it.
     *
     * @return the interface language id
     */
    String detectLanguage() {
        // set the current language
        String language = getAppLanguage(DeviceInfo.getLocale());
        int languageIdx = findLanguageIndex(language);

        // If no table entry matches, strings are not loaded but the language id is still returned.
        if (languageIdx == -1) {
            LogController.getInstance().log(LogController.ERROR, "No languages found. ");
        } else {
            StringTable.instance.loadLanguage(languageIdx);
        }

        return language;
    }

    /**
     * Get the current window from the ui controller.
     *
     * @return the current window, or null if the controller has not been initialised
     */
    public WindowObj getCurrentWindow() {
        WindowObj result = null;

        if (initialised) {
            result = uiController.getMainWindow();
        } else {
            LogController.getInstance().log(LogController.ERROR, "ApplicationController.getCurrentWindow(): Please init the app controller first before calling this method.");
        }

        return result;
    }

    public ServerSettings getServerConfig() {
        ServerSettings result = null;

        try {
            // Returns null when the settings cannot be read.
            result = serverConfig.getServerSettings();
        } catch (ConfigException e) {
            LogController.getInstance().log(LogController.ERROR, "Could not get the server configutation data.", e);
        }

        return result;
    }

    void notifyPendingResult() {
        // Locks are always taken cancelLock first, then resultLock. isCancelled re-enters
        // cancelLock, which Java monitors allow. Any other code taking both locks must use the
        // same order.
        synchronized (cancelLock) {
            synchronized (resultLock) {
                if ((pendingResult != null) && isCancelled()) {
                    pendingResult.cancel();
                }
            }
        }
    }

    boolean isCancelled() {
        synchronized (cancelLock) {
            return cancelled;
        }
    }

    /**
     * Creates a new view control
     *
     * @return A view control
     */
    ViewNode newDocViewControl() {
        // Each of these factories returns a new ControllerEvent per call, so no two tasks share a
        // control.
        return new ControllerEvent(this, "dummy control for doc viewing");
    }

    /**
     * Creates a new send document control
     *
     * @return A view control
     */
    ViewNode newDocSendControl() {
        return new ControllerEvent(this, "dummy control for doc sending");
    }

    /**
     * Creates a new open document control
     *
     * @return A view control
     */
    NativeDisplayObject newDocOpenControl() {
        return new ControllerEvent(this, "dummy control for doc opening");
    }

    /**
     * Creates a new open document for editing control
     *
     * @return A view control
     */
    ViewNode newDocEditControl() {
        return new ControllerEvent(this, "dummy control for doc editing");
    }

    /**
     * Creates a new archive progress control
     *
     * @return A view control
     */
    ViewNode newArchiveControl() {
        return new ControllerEvent(this, "dummy control for archive progress");
    }

    /**
     * Creates a new picture handling control
     *
     * @return A view control
     */
    ViewNode newPictureControl() {
        return new ControllerEvent(this, "dummy control for picturehandling");
    }

    /**
     * Creates a new control tracking the display of the shutdownwindow
     *
     * @return A view control
     */
    ViewNode newQuitControl() {
        return new ControllerEvent(this, "dummy control for deciding whether to quit the app");
    }

    /**
     * Creates a new control tracking the current orientation
     *
     * @return A view control
     */
    ViewNode newOrientationControl() {
        return new ControllerEvent(this, "dummy control for changing orientation");
    }

    /**
     * Prepare the state ahead of connecting, ie
     * the file transfers, the file store and the session
     */
    void prepareState() throws FileTransferResetException {
        // Transfers are reset first. If that throws, the file store and session are left
        // untouched.
        FileTransferController.getInstance().reset();
        fileStore.reset();
        AppConfig.getInstance().clearSession();
    }
}
