package app.controller;

import app.config.AppConfig;
import app.session.CredentialListener;

/**
 * Listener for the session controller, which restarts requests once credentials have been sent.
 */
public class SessionListener implements CredentialListener {
    public ApplicationController controller;

    public SessionListener(ApplicationController owner) {
        this.controller = owner;
    }

    /**
     * Decide which action to run based on who was trying to connect with the
     * server. Actions are either: file commands or page retrieval.
     *
     * @param caller the name of the request that asked for credentials
     */
    @Override
    public void receiveCredentials(String caller) {
        ControllerEvent control = new ControllerEvent(controller, "sendcredentials");
        // caller must be non-null. An unknown caller gets code 0 and so resends the form.
        Integer aValue = (Integer) controller.requestTypes.get(caller.toLowerCase());
        int code;

        if (aValue == null) {
            code = 0;
        } else {
            code = aValue.intValue();
        }

        // Codes come from the requestTypes table filled in init, for example getarchiveprogress is
        // 7. Codes 1, 5 and 6 are not replayed.
        switch (code) {
            case 1:
            case 5:
            case 6:
                break;
            case 2:
                LogController.getInstance().log(LogController.WARNING, "ApplicationController.SessionControllerListenerImpl.sendCredentials(): sendCredentials called for getFirtsPage. This is not permitted.");
                ConnectHandler second = new ConnectHandler(controller, control, AppConfig.getInstance().createStartupState(), false);

                second.start();
                break;
            case 3:
                new GetComboDataHandler(controller, control, 1, ApplicationController.uiController.getDynamicForm().getFormName(), true).start();
                break;
            case 4:
                new SendLogDataTask(controller, control, 1, ApplicationController.uiController.getStaticForm().getFormName(), true).start();
                break;
            case 7:
                new ArchiveProgressHandler(controller, control, 1, true, true).start();
                break;
            case 0:
            default:
                // The form is sent as an extract when the dynamic form's callback type is
                // "extractthex".
                new SendFormTask(controller, control, 1, ApplicationController.uiController.getDynamicForm().getFormName(), true, ApplicationController.uiController.getDynamicForm().getFormName().equals("extractthex")).start();
        }
    }
}
