/*
 * Dialog button handler that, on any click, posts event code 260 for the stored ButtonElement
 * through WindowManager.
 */
package ui3;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
   private ButtonElement button;

   ConfirmClickListener(AlertElement alert, ButtonElement button) {
      this.button = button;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      WindowManager.postEvent(this.button, 260);
   }
}
