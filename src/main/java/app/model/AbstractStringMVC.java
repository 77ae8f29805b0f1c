/*
 * Adds a caption setter, which writes to the model, and a boolean flag copied by the copy
 * constructor to the single-model page element base.
 */
package app.model;

public abstract class AbstractStringMVC extends AbstractPageElementAtomicMVC implements ComponentModel {
   boolean flag;

   public AbstractStringMVC(Model mvc) {
      super(mvc);
      this.flag = false;
   }

   public AbstractStringMVC(AbstractStringMVC mvc) {
      super(mvc);
      this.flag = mvc.flag;
   }

   public void setLabel(String label) {
      model.setCaption(label);
   }
}
