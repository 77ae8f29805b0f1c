/*
 * Passes text field edit events (id 259) from a ComboElement to each registered
 * ComboBoxEventHandler through onEdit, with the field's current text. Events arriving while the
 * element is detached are logged and dropped, and the handler returns true on every path.
 */
package app.ui;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.model.ComboBoxEventHandler;
import ui3.ChildInsertListener;
import ui3.ViewNode;

import java.util.Enumeration;

public class ComboTextFieldHandler implements ChildInsertListener
{
  public ComboElement combo;

  public ComboTextFieldHandler(ComboElement element)
  {
    super();
    this.combo = element;
  }

  public boolean acceptChild(ViewNode node, int nEventId)
  {
    if (!combo.attached) {
      LogController.getInstance().log(LogController.TRACE, "ComboElement.TextFieldHandler.nUIEventCallback(): listener is not attached, ignoring the event");
      return true;
    }

    // Events from other nodes, such as the arrow button, are left to the button handler.
    if (node.nodeId != combo.textField.nodeId) {
      return true;
    }

    switch (nEventId)
    {
    case 259:
      synchronized (ApplicationController.class)
      {
        // Checked again under the lock, because detach can clear the flag between the first check
        // and this point.
        if (combo.attached) {
          for (Enumeration e = combo.listeners.elements(); e.hasMoreElements(); )
          {
            ComboBoxEventHandler listener = (ComboBoxEventHandler)e.nextElement();

            listener.onEdit(new CodedEvent(node, nEventId), combo.textField.getText());
          }
        }
        else {
          LogController.getInstance().log(LogController.TRACE, "ComboElement.TextFieldHandler.nUIEventCallback(): listener is not attached, ignoring the event");
        }
      }

    }

    return true;
  }
}
