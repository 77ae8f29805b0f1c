/*
 * Carries layout state through a render pass: width and height read from the screen when the
 * object is built, and a stack of RenderFrames whose top frame is mirrored in frame and screen.
 */
package ui3;

import java.util.Stack;

public class RenderState {
   NativeDisplayObject current;
   TableElement screen;
   HeaderScrollDisplay pane;
   public int height = WindowManager.getScreenHeight();
   public int width = WindowManager.getScreenWidth();
   public int index;
   RenderFrame frame;
   private Stack frames = new Stack();

   /**
    * Popping the last frame leaves frame and screen null, and popping an empty stack throws
    * EmptyStackException.
    */
   final void popFrame() {
      this.frames.pop();
      if (this.frames.isEmpty()) {
         this.frame = null;
         this.screen = null;
      } else {
         this.frame = (RenderFrame) this.frames.peek();
         this.screen = this.frame.screen;
      }
   }

   final void pushFrame(TableElement grid) {
      this.frame = new RenderFrame(this, grid);
      this.frames.push(this.frame);
      this.screen = grid;
   }
}
