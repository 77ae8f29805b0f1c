/*
 * Handles UI events for a checkbox element. For event type 260 coming from the element it watches,
 * it runs the subclass's onChange hook and then fires a CodedEvent carrying the checked value on
 * the CheckboxModel. The model's listening state is checked once outside and again inside a lock
 * on ApplicationController.class. An event that arrives after listening stops is therefore only
 * logged. Other event types and other nodes are ignored.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

public abstract class AbstractCheckboxMVC implements ChildInsertListener {
   public CheckBoxMvc model;

   public AbstractCheckboxMVC(CheckBoxMvc mvc) {
      model = mvc;
   }

   public abstract void onChange();

   @Override
   public boolean acceptChild(ViewNode object, int type) {
      LogController.getInstance().log(LogController.TRACE,
             "AbstractCheckboxMVC.ChangeListener.nUIEventCallback(): received event of type "
                 +EventDispatcher.describeEvent(type)
                 +" from object " +object.getClass()+" with id "+object.nodeId);
      if (model.isListening()) {
         if (object.nodeId == model.element.nodeId) {
            switch (type) {
            case 260:
               synchronized (ApplicationController.class) {
                  // Checked again under the lock because listening can be switched off between the
                  // outer check and acquiring the lock. onChange runs before the event is fired,
                  // so the subclass acts before model listeners are told.
                  if (model.isListening()) {
                      onChange();
                      ((CheckboxModel)model.model).fireEvent(new CodedEvent(object, type), model.getCheckedValue());
                  } else {
                     LogController.getInstance().log(LogController.TRACE, "AbstractCheckboxMVC.ChangeListener.nUIEventCallback(): listener is not attached, ignoring the event");
                  }
                  break;
                }
            }
         }
      } else {
         LogController.getInstance().log(LogController.TRACE, "AbstractCheckboxMVC.ChangeListener.nUIEventCallback(): listener is not attached, ignoring the event");
      }
      // Returns true for every event, whether it was handled, ignored or only logged.
      return true;
   }
}
