/*
 * Before normal button handling, refreshes the document actions button's token from the session's
 * current command text when the button's element sends event 260.
 */
package app.model;

import app.controller.LogController;
import app.session.SessionState;
import app.shell.EventDispatcher;
import ui3.ViewNode;

public class DocActionsButtonListener
extends ButtonListener
{
    public DocActionsButton actionsButton;

    public DocActionsButtonListener(DocActionsButton actionsButton)
    {
        super(actionsButton);

        this.actionsButton = actionsButton;
    }

    public boolean acceptChild(ViewNode child,
                                  int eventType)
    {
        LogController.getInstance().log(LogController.TRACE,
                                        "DocActionsButtonMVC.DocActionsButtonListener.nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(eventType) +
                                        " from object " + child.getClass() + " with id " + child.nodeId);

        // Listening is checked first; a detached button logs and leaves the token alone.
        if (this.actionsButton.isListening())
        {
            // Only events from this button's own element update the token.
            if (child.nodeId == this.actionsButton.element.nodeId)
            {
                switch (eventType)
                {
                    case 260:
                    {
                        ((ActionChoiceModel)this.actionsButton.model).setToken(SessionState.getInstance().getCommandText());
                        break;
                    }

                    default:
                }
            }
        }
        else
        {
            LogController.getInstance().log(LogController.TRACE,
                                            "DocActionsButtonMVC.DocActionsButtonListener.nUIEventCallback(): listener is not attached, ignoring the event");
        }

        // Reached in every case, so button handling runs even for other nodes and while not
        // listening, after any token refresh.
        return super.acceptChild(child, eventType);
    }
}
