/*
 * Keeps a search field's text in step with its edit view. After each edit it copies the text to
 * owner.owner.text, posts 258 once when input first becomes active, then posts 259 for every
 * change. Before each change it makes the field its parent's focused child.
 */
package ui3;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher implements TextWatcher {
   private SearchFieldView owner;
   private TextFieldView editText;
   private TextInputItem field;

   TextChangeWatcher(SearchFieldView owner, TextFieldView editText, TextInputItem field) {
      this.owner = owner;
      this.editText = editText;
      this.field = field;

   }

   @Override
   public final void afterTextChanged(Editable s) {
      owner.owner.text = editText.getText().toString();
      if (!field.inputActive) {
         field.inputActive = true;
         WindowManager.postEvent(field, 258);
      }
      WindowManager.postEvent(field, 259);
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
      if (field.parent instanceof NativeDisplayObject)
         ((NativeDisplayObject) field.parent).setFocusedChild(field);
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
