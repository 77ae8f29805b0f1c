/*
 * Model that holds a label's text, empty on creation and carried over by the copy constructor.
 * updateModel takes the text only from a ListRecordModel with the same id; otherwise it logs an
 * error and leaves the state unchanged. dispose sets the text to null before base disposal, and
 * validity depends only on having an id.
 */
package app.model;

import app.controller.LogController;

public abstract class LabelModel extends AbstractPageElementModel2 {
   private String text;

   public LabelModel() {
      super();
      this.text = "";
   }

   public LabelModel(LabelModel model) {
      super(model);
      this.text = model.text;
   }
   @Override
   public void updateModel(Model model) {
      if (model instanceof ListRecordModel && getId().equals(model.getId())) {
         ListRecordModel mvc = (ListRecordModel)model;
         this.text = mvc.getText();
         super.updateModel(model);
      } else {
         LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model " + "LabelModel" + ".");
      }
   }
   public void setText(String text) {
      this.text = text;
   }
   @Override
   public void dispose() {
      text = null;
      super.dispose();
   }
   @Override
   public boolean isValid() {
      return hasId();
   }
   public String getText() {
      return text;
   }
}
