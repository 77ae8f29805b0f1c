/*
 * Text field model that stores a string value, empty on creation, under the caption "text".
 * notifyChange stores the new value and then tells each registered ChangeListener through a
 * ModelEvent wrapping the UI event. updateModel copies the value from another TextFieldModel with
 * the same id, then the base fields. getItemList supplies the value for submission.
 */
package app.model;

import app.controller.LogController;
import app.event.ModelEvent;
import app.event2.CodedEvent;
import util.crypto.Cipher;
import util.crypto.CryptoException;
import java.util.Enumeration;
import java.util.Vector;

public class TextFieldModel extends AbstractInputFieldModel implements FieldModel {
   private String value;
   public TextFieldModel() {
      value = "";
      setCaption("text");
   }
   /**
    * Private, so copies are made only through copy().
    */
   private TextFieldModel(TextFieldModel model) {
      super(model);
      value = model.value;
   }
   @Override
   public Model copy() {
      return new TextFieldModel(this);
   }
   @Override
   public void updateModel(Model model) {
      if (model instanceof TextFieldModel && getId().equals(model.getId())) {
         TextFieldModel mvc = (TextFieldModel)model;
         value = mvc.getValue();
         super.updateModel(model);
      } else {
         LogController.getInstance().log(LogController.ERROR, "Model mismatch. Cannot update model " + "TextFieldModel" + ".");
      }
   }
   public void setText(String value) {
      this.setValue(value);
   }
   public void notifyChange(CodedEvent event, String value) {
      // The value is set before notifying, so listeners that read getValue see the new value.
      this.setValue(value);
      // Iteration holds the listeners' monitor, so code that adds or removes listeners under the
      // same monitor waits until notification ends.
      synchronized (this.listeners) {
         for (Enumeration attachedIterator = this.listeners.elements(); attachedIterator.hasMoreElements();) {
            ChangeListener listener = (ChangeListener)attachedIterator.nextElement();
            listener.onChange(new ModelEvent(event, this));
         }
      }
   }
   @Override
   public void dispose() {
      this.value = null;
      super.dispose();
   }
   public String getValue() {
      return value;
   }
   public void setValue(String value) {
      this.value = value;
   }
   @Override
   public boolean isValid() {
      return super.hasId();
   }
   @Override
   public Vector getItemList() throws ModelException {
      // Returns a one-element vector holding the value, encrypted when the element's encrypt flag
      // (isVisible(), which also decides the alias) is set. An encryption failure surfaces as
      // ModelException.
      Vector values = new Vector();
      String encryptedValue;
      if (isVisible()) {
         try {
            encryptedValue = Cipher.encrypt(value);
         } catch (CryptoException e) {
            throw new ModelException("Could not encrypt value.", e);
         }
         values.addElement(encryptedValue);
      } else {
         values.addElement(value);
      }
      return values;
   }
}
