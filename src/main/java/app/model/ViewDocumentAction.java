package app.model;

import app.controller.ApplicationController;
import app.form.StaticForm;

/** Button that views a document. */
public class ViewDocumentAction extends DocButton {

   /** A connector instruction name to view a document. */
   final static String VIEW_DOC_NAME = StaticForm.toStaticId("viewdoc");
   /**
    * Defaults to an editable button whose tooltip is the static view-document instruction id.
    */
   public ViewDocumentAction() {
      super(1);
      // Set the default tooltip and label.
      setTooltip(VIEW_DOC_NAME);
      setLabel("actionviewwithcoice");
      setEditable(true);
      setValue(ApplicationController.getInstance().getString(82));
   }
   /** Create a copy of the given ViewDocumentAction.
    * @param action the ViewDocumentAction to copy */
   public ViewDocumentAction(ViewDocumentAction action) {
      // All state is copied by the DocButton copy constructor; this class adds no fields.
      super(action);
   }
   /** Make a copy of this ViewDocumentAction.
    * @return a copy of this ViewDocumentAction. */
   @Override
   public UIComponent copy() {
      return new ViewDocumentAction(this);
   }
}
