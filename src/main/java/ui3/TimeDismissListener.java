/*
 * When the time picker dialog closes, clears inputActive on the owner's node and posts event 263
 * for that node.
 */
package ui3;

import android.content.DialogInterface;

final class TimeDismissListener implements DialogInterface.OnDismissListener {
   private DateFieldClickListener owner;

   TimeDismissListener(DateFieldClickListener l) {
      this.owner = l;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.owner.node.inputActive = false;
      WindowManager.postEvent(this.owner.node, 263);
   }
}
