/*
 * Routes touches on a NativeDisplayObject's view. Press and release move focus. Clickable targets
 * also feed a GestureDetector whose GestureListener calls back into the navigate and action
 * methods here. Events left unconsumed go to an optional delegate listener. Those callbacks post
 * only when a matching bit is set in the target's tag: value 1 for navigation, 2 for long press
 * and 4 for double tap.
 */
package ui3;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchHandler implements View.OnTouchListener {
   NativeDisplayObject target;
   /**
    * Null when the two-argument constructor is used. GestureListener also calls this listener
    * after a fling.
    */
   final View.OnTouchListener listener;
   private final GestureDetector gestureDetector;

   public TouchHandler(NativeDisplayObject target, Context context) {
      gestureDetector = new GestureDetector(context, new GestureListener(this));
      this.target = target;
      this.listener = null;
   }

   public TouchHandler(NativeDisplayObject target, View.OnTouchListener delegate, Context context) {
      gestureDetector = new GestureDetector(context, new GestureListener(this));
      this.target = target;
      this.listener = delegate;
   }

   public void navigatePrev() {
      if ((target.getTag() & 1) != 0) {
         WindowManager.postEvent(target, 261);
      } else {
         NativeDisplayObject parent = (NativeDisplayObject) target.parent;
         // Climbs to the nearest ancestor whose tag has bit 1 set. If the top of the tree is
         // reached without finding one, no event is posted.
         while (parent != null && (parent.getTag() & 1) == 0)
            parent = (NativeDisplayObject) parent.parent;
         if (parent != null)
            WindowManager.postEvent(parent, 261);
      }

   }

   /**
    * Uses the same target-or-ancestor search as navigatePrev, but posts 262.
    */
   public void navigateNext() {
      if ((target.getTag() & 1) != 0) {
         WindowManager.postEvent(target, 262);
      } else {
         NativeDisplayObject parent = (NativeDisplayObject) target.parent;
         while (parent != null && (parent.getTag() & 1) == 0)
            parent = (NativeDisplayObject) parent.parent;
         if (parent != null)
            WindowManager.postEvent(parent, 262);
      }
   }

   public void onDoubleTapAction() {
      if ((target.getTag() & 4) != 0) {
         WindowManager.postEvent(target, 264);
      }
   }

   public void onLongPressAction() {
      if ((target.getTag() & 2) != 0) {
         WindowManager.postEvent(target, 265);
      }
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      boolean consumed = false;

      // Invisible targets skip focus handling, the gesture detector and the delegate.
      if (this.target.isVisible()) {
         if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
            // On release or cancel, clears focus among the target's children and in its parent. A
            // TextFieldElement that is neither a DateField nor a SpinnerElement is exempt and
            // keeps its focus. A HeaderScrollDisplay target leaves its parent's focus alone.
            if (this.target.isVisible() && !((this.target instanceof TextFieldElement) && !(this.target instanceof DateField) && !(this.target instanceof SpinnerElement))) {
               if (this.target.focusedChild != null)
                  this.target.setFocusedChild(null);
               if (this.target.parent != null && !(this.target instanceof HeaderScrollDisplay))
                  ((NativeDisplayObject) this.target.parent).setFocusedChild(null);
            }
         } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, an unfocused target, under the opposite type rule, becomes its parent's
            // focused child, or focuses itself when it has no parent. Only a TextElement counts
            // the press as consumed.
            if ((this.target.isVisible() && !this.target.isFocused()) && (!(this.target instanceof TextFieldElement) || (this.target instanceof DateField) || (this.target instanceof SpinnerElement))) {
               if (this.target.parent != null)
                  ((NativeDisplayObject) this.target.parent).setFocusedChild(target);
               else
                  this.target.setFocused(true);
               consumed = this.target instanceof TextElement;
            }
         }

         // Non-clickable targets never reach the detector, so they get no fling, double tap or
         // long press. The bitwise | lets the detector see every event even when consumed is
         // already true.
         if (target.isClickable())
            consumed = (gestureDetector.onTouchEvent(event) | consumed);
         if (!consumed && listener != null)
            consumed = listener.onTouch(view, event);

      }

      // A ScrollContainer that does not clip to its content reports every touch as handled, even
      // when it is invisible.
      if (target instanceof ScrollContainer && !((ScrollContainer) target).isClipToContent()) {
         return true;
      }

      return consumed;
   }

}
