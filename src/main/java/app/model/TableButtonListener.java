/*
 * Forwards trigger events from a table button's native element to its TableButtonModel. An event
 * passes only when the owner is listening, comes from the owner's own element and has type 260;
 * the listening check is repeated under the ApplicationController.class lock before the model's
 * fireEvent runs.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

public class TableButtonListener implements ChildInsertListener {

  public TableButtonMvc owner;

  public TableButtonListener(TableButtonMvc owner) {
    this.owner = owner;
  }

  @Override
  public boolean acceptChild(ViewNode child, int eventType) {
    LogController.getInstance().log(LogController.TRACE, "TableBtnMVC.TableBtnListener" +
      ".nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(eventType));

    // do not process the event if the listener has been detached
    if (owner.isListening()) {
      // the form id must match otherwise another form will be addressed
      if (child.nodeId == owner.element.nodeId) {
        // Event types other than 260 fall through without any action.
        switch (eventType) {

          case 260:
            synchronized (ApplicationController.class) {
              if (owner.isListening()) {

                // pass on the event
                ((TableButtonModel) owner.model).fireEvent(new CodedEvent(child, eventType));
              } else {
                LogController.getInstance().log(LogController.TRACE, "TableBtnMVC.TableBtnListener" +
                  ".nUIEventCallback(): listener is not attached, ignoring the event");
              }
            }
            break;
        }
      } else {
        LogController.getInstance().log(LogController.TRACE, "TableBtnMVC.TableBtnListener.nUIEventCallback" +
          "(): listener is not attached, ignoring the event");
      }
    }
    // Returns false for every event, whether it was forwarded or not.
    return false;
  }
}
