/*
 * Event listener for labels. It logs every event it receives. When its label is listening and a
 * type 260 event comes from the label's own element, it prints a click message to standard output;
 * nothing else changes.
 */
package app.model;

import app.controller.LogController;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

public class LabelListener implements ChildInsertListener {
   public AbstractLabelMVC mvc;
   public LabelListener(AbstractLabelMVC mvc) {
      this.mvc = mvc;
   }
   @Override
   public boolean acceptChild(ViewNode object, int type) {
      LogController.getInstance().log(LogController.TRACE,
             "AbstractLabelMVC.LabelListener.nUIEventCallback(): received event of type "
             + EventDispatcher.describeEvent(type)
             + " from object " + object.getClass()+" with id "+object.nodeId);
      if (mvc.isListening()) {
         if (object.nodeId == mvc.element.nodeId) {
            switch (type) {
            case 260:
               System.out.println("AbstractLabelMVC.LabelListener.handleUiEvent(): label has been clicked");
               break;
            }
         } else {
            LogController.getInstance().log(LogController.TRACE,
                   "AbstractLabelMVC.LabelListener.nUIEventCallback(): listener is not attached, ignoring the event");
         }
      }
      // Returns true for every event.
      return true;
   }
}
