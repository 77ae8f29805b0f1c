/*
 * Input field model that adds a readOnly flag to the base page element model state. The flag is
 * written by setRequired and carried over by the copy constructor and by updateModel. updateModel
 * only takes state from another AbstractInputFieldModel with an equal id. For any other model it
 * logs an error and changes nothing.
 */
package app.model;

import app.controller.LogController;

public abstract class AbstractInputFieldModel extends AbstractPageElementModel2 implements ViewModel {
   /**
    * The flag the form listeners check before they pass a change on; set through setRequired.
    */
   private boolean readOnly;

   public AbstractInputFieldModel() {
      this.readOnly = false;
   }

   public AbstractInputFieldModel(AbstractInputFieldModel model) {
      super(model);
      this.readOnly = model.readOnly;
   }
   @Override
   public void updateModel(Model model) {
      if (model instanceof AbstractInputFieldModel && getId().equals(model.getId())) {
         AbstractInputFieldModel mvc = (AbstractInputFieldModel)model;
         this.readOnly = mvc.isReadOnly();
         super.updateModel(model);
      } else {
         LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model " + "AbstractInputFieldModel" + ".");
      }
   }
   public boolean isReadOnly() {
      return readOnly;
   }
   @Override
   public void setRequired(boolean required) {
      this.readOnly = required;
   }
}
