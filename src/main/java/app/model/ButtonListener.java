/*
 * Passes UI callbacks for one button on to that button's model. acceptChild ignores the event when
 * the owning control is not listening or when the node id differs from the id of the button's
 * element. For event type 260 it checks listening again while holding the ApplicationController
 * class lock, then calls ButtonModel.fireEvent with a CodedEvent built from the node and the type.
 * Every path returns true.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

public class ButtonListener implements ChildInsertListener
{
    /**
     * Its element's node id filters the incoming events, and its model receives them; that model
     * must be a ButtonModel or the cast in acceptChild throws ClassCastException.
     */
    public AbstractControl button;


    public ButtonListener(AbstractControl button)
    {
        this.button = button;
    }


    @Override
    public boolean acceptChild(ViewNode newNode, int eventType)
    {
        LogController.getInstance().log(LogController.TRACE, "AbstractButtonMVC.ButtonListener.nUIEventCallback(): received event of type "
                     + EventDispatcher.describeEvent(eventType)
                     +" from object "+newNode.getClass()
                     + " with id "+newNode.nodeId);

        // This check runs without the lock, so a detached button returns early before any work is
        // done.
        if (!button.isListening())
        {
            LogController.getInstance().log(LogController.TRACE, "AbstractButtonMVC.ButtonListener.nUIEventCallback(): listener is not attached, ignoring the event");
            return true;
        }

        if (newNode.nodeId != button.element.nodeId)
            return true;

        switch (eventType)
        {
            case 260:
            {
                // Listening is checked again inside the lock because it may change between the
                // first check and taking the lock. ButtonModel.fireEvent takes the same class
                // lock, and since Java monitors are reentrant the nesting does not block.
                synchronized (ApplicationController.class)
                {
                    if (button.isListening())
                    {
                        LogController.getInstance().log(LogController.TRACE, "AbstractButtonMVC.ButtonListener.nUIEventCallback(): passing the event on");
                        ((ButtonModel)button.model).fireEvent(new CodedEvent(newNode, eventType));
                    }
                    else
                    {
                        LogController.getInstance().log(LogController.TRACE, "AbstractButtonMVC.ButtonListener.nUIEventCallback(): listener is not attached, ignoring the event");
                    }
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
