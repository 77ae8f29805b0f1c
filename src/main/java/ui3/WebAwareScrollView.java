/*
 * A ScrollView that yields touches to WebViews inside it. Before intercepting or handling a touch,
 * it checks in screen coordinates whether the point lies over any descendant WebView. If it does,
 * it returns false so the web content keeps the gesture.
 */
package ui3;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import java.util.Stack;

public class WebAwareScrollView extends ScrollView {

   public WebAwareScrollView(Context context) {
      super(context);
   }

   private boolean isPointOverWebView(float x, float y) {
      // Walks the tree depth-first with an explicit stack. Each child is tested as a WebView and,
      // if it is a ViewGroup, queued for its own children, so nested WebViews are found too.
      Stack<ViewGroup> tree = new Stack<ViewGroup>();
      tree.add(this);

      // Traverse the view hierarchy and determine if the touch was made inside the boundaries of a WebView
      while (!tree.isEmpty()) {
         ViewGroup viewWithChildren = tree.pop();
         int numOfViews = viewWithChildren.getChildCount();
         for (int i = 0; i < numOfViews; i++) {
            View child = viewWithChildren.getChildAt(i);

            if (child instanceof ViewGroup) {
               tree.add((ViewGroup) child);
            }

            if (child instanceof WebView) {
               WebView web = (WebView) child;
               int[] location = { 0, 0 };
               web.getLocationOnScreen(location);
               Rect webBounds = new Rect(location[0], location[1], location[0] + web.getWidth(), location[1] + web.getHeight());

               // Raw event coordinates and getLocationOnScreen both use screen space. For example,
               // a WebView at (0, 200) sized 400x300 contains x 0 to 399 and y 200 to 499.
               boolean touchOverWV = webBounds.contains((int) x, (int) y);

               if (touchOverWV) {
                  return true;
               }
            }
         }
      }

      return false;
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      if (isPointOverWebView(event.getRawX(), event.getRawY())) {
         return false;
      }
      return super.onInterceptTouchEvent(event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (isPointOverWebView(event.getRawX(), event.getRawY())) {
         return false;
      }
      return super.onTouchEvent(event);
   }

}
