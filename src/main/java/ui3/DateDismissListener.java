/*
 * When a date picker dialog closes, clears inputActive on the owning listener's node and posts
 * event 263 for that node.
 */
package ui3;

import android.content.DialogInterface;

final class DateDismissListener implements DialogInterface.OnDismissListener {
   private DateFieldClickListener owner;

   DateDismissListener(DateFieldClickListener l) {
      this.owner = l;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.owner.node.inputActive = false;
      WindowManager.postEvent(this.owner.node, 263);
   }
}
