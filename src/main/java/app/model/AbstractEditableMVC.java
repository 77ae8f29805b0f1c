/*
 * Base for editable string page elements. setValue appends each value with its description as a
 * new ActionItem record on the model, which must be a MultiRecordModel, and does not replace
 * earlier records. isValidState always returns true, so consistency rests on the model alone.
 */
package app.model;

import app.client.Item;

public abstract class AbstractEditableMVC extends AbstractStringMVC implements ValueModel {

   public AbstractEditableMVC(Model mvc) {
      super(mvc);
   }

   public AbstractEditableMVC(AbstractEditableMVC mvc) {
      super(mvc);
   }

   /* (non-Javadoc)
     * @see app.model.ValueModel#setValue(java.lang.String, app.client.Item)*/
   @Override
   public void setValue(String value,Item description) {
      ((MultiRecordModel)model).addRecord(new ActionItem(value, description));
   }

   /* (non-Javadoc)
     * @see app.model.AbstractPageElementAtomicMVC#isValidState()*/
   @Override
   public boolean isValidState() {
      return true;
   }
}
