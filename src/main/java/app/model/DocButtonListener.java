package app.model;

import app.controller.LogController;
import app.session.SessionState;
import app.shell.EventDispatcher;
import ui3.ViewNode;

/**
 * Refreshes a document button's token from the session command text on event 260 from its element,
 * then always hands the event to ButtonListener.
 */
public class DocButtonListener
extends ButtonListener
{
    public DocButton docButton;

    public DocButtonListener(DocButton docButton)
    {
        super(docButton);

        this.docButton = docButton;
    }

    public boolean acceptChild(ViewNode child,
                                  int eventType)
    {
        LogController.getInstance().log(LogController.TRACE,
                                        "DocButtonListener.ButtonListener.nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(eventType) +
                                        " from object " + child.getClass() + " with id " + child.nodeId);

        // A detached button only logs; the base handler still runs below.
        if (this.docButton.isListening())
        {
            if (child.nodeId == this.docButton.element.nodeId)
            {
                switch (eventType)
                {
                    // The token is read at the moment of the event, so it follows any later change
                    // to the command text.
                    case 260:
                    {
                        ((ActionChoiceModel)this.docButton.model).setToken(SessionState.getInstance().getCommandText());
                        break;
                    }

                    default:
                }
            }
        }
        else
        {
            LogController.getInstance().log(LogController.TRACE,
                                            "DocButtonMVC.DocButtonListener.nUIEventCallback(): listener is not attached, ignoring the event");
        }

        // Runs whatever the listening state or source node, and its result is returned.
        return super.acceptChild(child, eventType);
    }
}
