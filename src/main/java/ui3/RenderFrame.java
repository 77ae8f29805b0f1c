/*
 * One frame on RenderState's stack: a TableElement screen plus an item list.
 */
package ui3;

import java.util.ArrayList;
import java.util.List;

final class RenderFrame {
   List items = new ArrayList();
   TableElement screen;

   public RenderFrame(RenderState state, TableElement screen) {
      this.screen = screen;
   }
}
