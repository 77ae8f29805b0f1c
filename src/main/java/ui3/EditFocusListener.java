/*
 * Mirrors native focus changes into the TextInputItem. Gaining focus makes it the parent's focused
 * child, sets inputActive and posts 258. Losing focus posts 263 only if input was active, then
 * clears the flag.
 */
package ui3;

import android.view.View;

final class EditFocusListener implements View.OnFocusChangeListener {
   private TextInputItem field;

   EditFocusListener(SearchFieldView owner, TextInputItem field) {
      this.field = field;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         if (field.parent instanceof NativeDisplayObject)
            ((NativeDisplayObject) field.parent).setFocusedChild(field);
         field.inputActive = true;
         WindowManager.postEvent(field, 258);
      } else {
         if (field.inputActive)
            WindowManager.postEvent(field, 263);
         field.inputActive = false;
      }
   }
}
