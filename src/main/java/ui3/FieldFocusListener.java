/*
 * When a DateField's view gains focus, records the field as its parent's focused child if that
 * parent is a NativeDisplayObject; losing focus does nothing.
 */
package ui3;

import android.view.View;

final class FieldFocusListener implements View.OnFocusChangeListener {
   private DateField field;

   FieldFocusListener(DateField owner, DateField field) {
      this.field = field;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         if (this.field.parent instanceof NativeDisplayObject)
            ((NativeDisplayObject) this.field.parent).setFocusedChild(this.field);
      }
   }
}
