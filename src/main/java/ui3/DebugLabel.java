/*
 * Lets a view be given a debug name; setDebugName has an empty body, so calls change nothing.
 */
package ui3;

import android.view.View;

public class DebugLabel {

   public static void setDebugName(View view, String name) {
   }

}
