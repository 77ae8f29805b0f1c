package ui3;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds double taps, long presses and horizontal flings back into its TouchHandler.
 */
final class GestureListener extends GestureDetector.SimpleOnGestureListener {
   private TouchHandler handler;

   GestureListener(TouchHandler keh) {
      this.handler = keh;
   }

   @Override
   public final boolean onDoubleTap(MotionEvent e) {
      handler.onDoubleTapAction();
      // Returns false, so the double tap is not reported as handled.
      return false;
   }

   @Override
   public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // The down event can be missing, and then the fling is ignored.
      if (e1 == null || e2 == null)
         return false;
      float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();

      // we need our swipe to be basically horizontal, and it needs to be longer than
      // 10 pixels, and at least as fast as 10 pixels/second
      if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > 10 && Math.abs(velocityX) > 10) {
         if (dx > 0)
            handler.navigateNext();
         else
            handler.navigatePrev();

         if (handler.listener != null)
            handler.listener.onTouch(handler.target.view, e2);

         // cancel the ongoing touch on the view
         MotionEvent fake = MotionEvent.obtain(e2);
         // The copy must be recycled because it was obtained from the pool.
         fake.setAction(MotionEvent.ACTION_CANCEL);
         handler.target.view.onTouchEvent(fake);
         fake.recycle();
         return true;
      }
      return false;
   }

   @Override
   public final void onLongPress(MotionEvent e) {
      handler.onLongPressAction();
   }
}
