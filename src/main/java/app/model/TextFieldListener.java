/*
 * Handles text field events for an EntryFieldMvc, but only while it is listening and only for
 * events from its own element. Type 258 clears both field and model when headerFlag is set and the
 * shown text still equals the stored text. Type 259 commits the element's text to the model if it
 * differs. Type 263 stores the current value text in mvc.text. Each change runs under the
 * ApplicationController.class lock after isListening is checked again.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.TextFieldElement;
import ui3.ViewNode;

public class TextFieldListener implements ChildInsertListener {
   public EntryFieldMvc mvc;
   public TextFieldListener(EntryFieldMvc mvc) {
      this.mvc = mvc;
   }
   public void commitIfChanged(CodedEvent event) {
      // Listeners are notified only when the element's text differs from the model's stored value.
      if (!((TextFieldModel)mvc.model).getValue().equals(((TextFieldElement)mvc.element).getText())) {
         ((TextFieldModel)mvc.model).notifyChange(event, mvc.getText());
      }
   }
   @Override
   public boolean acceptChild(ViewNode object,int type) {
      LogController.getInstance().log(LogController.TRACE, "TextFieldMVC.TextFieldListener.nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(type));
      if (mvc.isListening()) {
         if (object.nodeId == mvc.element.nodeId) {
            switch(type) {
            case 258:
               // Clear the field while it still shows the stored text.
               if (!(mvc.headerFlag) || ((mvc.text == null) || (mvc.getText() == null) || (!mvc.text.equals(mvc.getText())))) {
                  break;
               }
               synchronized (ApplicationController.class) {
                  if (mvc.isListening()) {
                     if (!(((TextFieldElement)mvc.element).getText()).equals("")) {
                       ((TextFieldElement)mvc.element).setText("");
                     }
                     // The model is notified only if its value is not already empty, so listeners
                     // get no repeated empty change.
                     if (!(((TextFieldModel)mvc.model).getValue()).equals(""))
                       ((TextFieldModel)mvc.model).notifyChange(new CodedEvent(object, type), "");
                  } else
                    LogController.getInstance().log(LogController.TRACE, "TextFieldMVC.TextFieldListener.nUIEventCallback(): listener is not attached, ignoring the event");
                  // This break and the ones below leave the switch from inside the lock, so no
                  // case falls through into the next.
                  break;
               }
            case 259:
               synchronized (ApplicationController.class) {
                  if (mvc.isListening()) {
                    commitIfChanged(new CodedEvent(object, type));
                  } else
                    LogController.getInstance().log(LogController.TRACE, "TextFieldMVC.TextFieldListener.nUIEventCallback(): listener is not attached, ignoring the event");
                  break;
               }
            case 263:
               synchronized (ApplicationController.class) {
                  if (mvc.isListening()) {
                    // Stored here so a later 258 event can compare the shown text with it.
                    mvc.text = mvc.getValueText();
                  } else
                    LogController.getInstance().log(LogController.TRACE, "TextFieldMVC.TextFieldListener.nUIEventCallback(): listener is not attached, ignoring the event");
                  break;
               }
            }
         }
      } else
         LogController.getInstance().log(LogController.TRACE, "TextFieldMVC.TextFieldListener.nUIEventCallback(): listener is not attached, ignoring the event");
      // Returns true for every event.
      return true;
   }
}
