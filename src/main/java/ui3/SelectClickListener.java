/*
 * Click handler that asks the target ImageElement to redraw, but only while the target reports
 * itself clickable.
 */
package ui3;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {
   private ImageElement target;

   SelectClickListener(ImageElement owner, ImageElement target) {
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      if (target.isClickable()) {
         target.requestRedraw();
      }
   }
}
