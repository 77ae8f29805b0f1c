/*
 * Click handler for a text input view that hides the soft keyboard and asks the field to lay
 * itself out again.
 */
package ui3;

import android.view.View;

final class EditClickListener implements View.OnClickListener {
   private TextInputItem field;

   EditClickListener(SearchFieldView owner, TextInputItem field) {
      this.field = field;
   }

   @Override
   public final void onClick(View view) {
      WindowManager.hideKeyboard();
      field.scheduleLayout();
   }
}
