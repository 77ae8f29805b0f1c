/*
 * Holds a hint value and a line count for text fields; the line count starts at
 * Styles.defaultScale. applyTo writes them to a given TextFieldElement. The hint is set only when
 * a value was set, and max lines is always set.
 */
package app.model;

import app.ios.ui.Styles;
import ui3.TextFieldElement;

public abstract class AbstractStyledModel extends AbstractStringMVC {
   String value;
   int size;
   public AbstractStyledModel(Model model) {
      super(model);
      this.value = null;
      this.size = Styles.defaultScale;
   }

   public AbstractStyledModel(AbstractStyledModel mvc) {
      super(mvc);
      this.value = mvc.value;
      this.size = mvc.size;
   }

   public void setSize(int size) {
      this.size = size;
   }
   public void applyTo(TextFieldElement element) {
      if (value != null) {
         element.setHint(this.value);
      }
      element.setMaxLines(this.size);
   }
   public void setValue(String value) {
      this.value = value;
   }
}
