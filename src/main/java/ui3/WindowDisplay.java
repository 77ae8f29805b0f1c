/*
 * A window node that owns a native ContentView plus per-anchor pane ContentViews, and places
 * HeaderScrollDisplay children into them by anchor index, where -1 means the window itself. Pane
 * rectangles come from setPaneBounds or, for anchors 0 and 1, are derived from the window height
 * and a DelegatingBox at anchor 1. Layout builds the views, drops views that transitionPane queued
 * on childStack, applies bounds, lays out children, sizes the pane containers, then attaches new
 * pane views and animates them. Pending show and hide requests are resolved in dispatchUpdate.
 */
package ui3;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.Vector;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;

public class WindowDisplay extends NativeDisplayObject {
   /**
    * Root native view, created lazily by ensureWindow and also stored as this.view.
    */
   ContentView window;
   /**
    * Set by WindowWrapper for windows whose content must not scroll (window type 3).
    */
   public boolean scrollLocked;
   protected int transitionFlags;
   /**
    * A value other than -1 requests a show or hide on the next dispatchUpdate.
    */
   protected int pendingShow = -1;
   protected int pendingHide = -1;

   /**
    * Pane containers under window, grown by ensureWindow to paneCount() and never shrunk.
    */
   private ContentView[] panes;
   /**
    * Explicit bounds per anchor as int[4] {x, y, w, h}. Slots never set hold null.
    */
   protected Vector paneBounds = new Vector();

   /**
    * Copies one anchor's bounds onto every HeaderScrollDisplay child anchored there. A null
    * result, such as anchor 1 without a DelegatingBox, leaves the child unchanged.
    */
   private void applyPaneBounds(int paneIndex) {
      for (ViewNode child = this.firstChild; child != null; child = child.nextSibling) {
         if (child instanceof HeaderScrollDisplay) {
            HeaderScrollDisplay pane = (HeaderScrollDisplay) child;
            if (pane.anchorIndex == paneIndex) {
               int[] bounds = getPaneBounds(paneIndex);
               if (bounds != null) {
                  int x = bounds[0];
                  int y = bounds[1];
                  pane.setMarginLeft(x);
                  pane.setMarginTopOverride(y);
                  pane.setWidthOverride(bounds[2]);
                  pane.setWidth(bounds[3]);
               }
            }
         }
      }

   }

   /**
    * Always at least 2, so anchors 0 and 1 exist even without explicit bounds. For example, bounds
    * set at index 3 give a count of 4.
    */
   public int paneCount() {
      int n = this.paneBounds.size();
      if (n < 2) {
         n = 2;
      }
      return n;
   }

   /**
    * Runs only while flag bit 0x20000000 is set, then clears it. A pane with a native view that is
    * not attached yet is added at its computed size to the window (anchor -1) or to its pane
    * container, then plays its pending opening animation. A pane that is already attached and has
    * a pendingClose value plays its closing animation instead.
    */
   protected void attachPendingPanes() {
      if ((this.flags & 0x20000000) != 0) {
         for (ViewNode child = this.firstChild; child != null; child = child.nextSibling) {
            if (child instanceof HeaderScrollDisplay) {
               HeaderScrollDisplay pane = (HeaderScrollDisplay) child;
               if (pane.view != null) {
                  if (pane.view.getParent() == null) {
                     int paneWidth = pane.computeWidth();
                     int paneHeight = pane.getHeight();
                     // Indexes panes, so ensureWindow must have grown the array first; layout
                     // calls it earlier.
                     ContentView container = pane.anchorIndex == -1 ? this.window : this.panes[pane.anchorIndex];
                     container.addView(pane.view, paneWidth, paneHeight);
                     System.out.println("adding Pane[" + pane.anchorIndex + "] width=" + paneWidth + ", height=" + paneHeight);
                     container.requestLayout();
                     if (pane.pendingAnimation != -1) {
                        animateTransition(pane, pane.pendingAnimation, true);
                     }
                  } else if (pane.pendingClose != -1) {
                     animateTransition(pane, pane.pendingClose, false);
                  }
               }
            }
         }
         this.flags &= ~0x20000000;
      }
   }

   /**
    * Creates the window on first use, then grows panes to paneCount(), keeping the existing
    * containers and adding each new one to the window. For example, going from 2 to 3 keeps panes
    * 0 and 1 and creates pane 2.
    */
   public ContentView ensureWindow() {
      if (this.window == null) {
         this.window = new ContentView(AbstractMidlet.app);
         this.view = this.window;
         DebugLabel.setDebugName(this.window, "Window");
      }

      int pcount = paneCount();

      if (this.panes == null || pcount > this.panes.length) {
         ContentView[] npanes = new ContentView[pcount];
         int i = 0;
         if (this.panes != null) {
            for (; i < this.panes.length; i++) {
               npanes[i] = this.panes[i];
            }
         }
         for (; i < pcount; i++) {
            npanes[i] = new ContentView(AbstractMidlet.app);
            this.window.addView(npanes[i]);
            DebugLabel.setDebugName(npanes[i], "Window Pane[" + i + "]");
         }
         this.panes = npanes;
      }

      return this.window;
   }

   /**
    * Stores a copy of the first four values for anchorIndex, then applies them right away to panes
    * already anchored there. Later edits to the caller's array have no effect.
    */
   public void setPaneBounds(int anchorIndex, int[] bounds) {
      if (anchorIndex < 0)
         throw new IllegalArgumentException();

      if (bounds == null)
         throw new NullPointerException();

      if (bounds.length < 4)
         throw new ArrayIndexOutOfBoundsException();

      // a bit unconventional, but since we store panes in a vector,
      // we need to make sure there's enough elements to hold the pane
      if (this.paneBounds.size() <= anchorIndex) {
         // setSize fills the new slots with null, which getPaneBounds treats as no stored bounds.
         this.paneBounds.setSize(anchorIndex + 1);
      }

      int[] copy = new int[4];
      System.arraycopy(bounds, 0, copy, 0, 4);
      this.paneBounds.setElementAt(copy, anchorIndex);
      applyPaneBounds(anchorIndex);
   }

   public void showPane(HeaderScrollDisplay pane) {
      showPaneWithTransition(pane, 0);
   }

   /**
    * DelegatingBox panes go to anchor 1 and all other panes to anchor 0.
    */
   public void showPaneWithTransition(HeaderScrollDisplay pane, int animationType) {
      showPaneAt(pane, animationType, pane instanceof DelegatingBox ? 1 : 0);
   }

   /**
    * Records the opening animation for attachPendingPanes, cancels any pending close and
    * re-anchors the pane. Anchor -1 skips applying bounds. Type 1 becomes 0, which
    * animateTransition does not animate.
    */
   public void showPaneAt(HeaderScrollDisplay pane, int animationType, int anchorIndex) {
      if (anchorIndex < -1 || anchorIndex >= paneCount()) {
         throw new IllegalArgumentException();
      }
      if (animationType == 1) {
         WindowManager.log("J2ME: FADE transition not supported - replacing with APPEAR", 1);
         animationType = 0;
      }
      pane.pendingAnimation = animationType;
      pane.pendingClose = -1;
      // A pane shown again before its close ended keeps its native view: the removal that
      // transitionPane queued is dropped.
      childStack.removeElement(pane);
      pane.anchorIndex = anchorIndex;
      if (anchorIndex != -1) {
         applyPaneBounds(pane.anchorIndex);
      }
   }

   /**
    * Slides the pane's view over 300 ms. Types 2 and 3 move along x and types 4 and 5 along y, in
    * opposite directions. Opening starts one width or height away and ends at 0, while closing
    * runs from 0 to one width or height away. ObjectAnimator exists only from API 11, so it is
    * reached by reflection, and failures just print a stack trace.
    */
   protected void animateTransition(HeaderScrollDisplay pane, int animationType, boolean opening) {
      if (Build.VERSION.SDK_INT >= 11 && animationType != 0) { // only supported on API 11 and higher
         float start;
         float end = 0;
         float w = pane.computeWidth();
         float h = pane.getHeight();
         String opName = null;

         switch (animationType) {
               case 2:
                  // For example, with width 480, opening runs from 480 to 0, entering from the
                  // right, and closing from 0 to -480.
                  start = opening ? w : 0;
                  end = opening ? 0 : -w;
                  opName = "translationX";
                  break;
               case 3:
                  start = opening ? -w : 0;
                  end = opening ? 0 : w;
                  opName = "translationX";
                  break;
               case 4:
                  start = opening ? h : 0;
                  end = opening ? 0 : -h;
                  opName = "translationY";
                  break;
               case 5:
                  start = opening ? -h : 0;
                  end = opening ? 0 : h;
                  opName = "translationY";
                  break;
               default:
                  start = 0;
                  break;
         }

         if (opName != null) {
            try {
               Class[] paramsTypes = new Class[] { Object.class, String.class, float[].class };
               Method ofFloatMethod = (Class.forName("android.animation.ObjectAnimator").getMethod("ofFloat", paramsTypes));
               Object animator = ofFloatMethod.invoke(null, pane.view, opName, new float[] { start, end });

               Class[] setDurationParamTypes = new Class[] { long.class };
               Method setDurationMethod = (Class.forName("android.animation.ObjectAnimator").getMethod("setDuration", setDurationParamTypes));
               setDurationMethod.invoke(animator, new Long(300));

               // A null type array selects the no-argument start(), and null args invoke it with
               // no arguments.
               Class[] startParamTypes = null;
               Method startMethod = (Class.forName("android.animation.ObjectAnimator").getMethod("start", startParamTypes));
               startMethod.invoke(animator, startParamTypes);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }

   /**
    * The order matters. Views must exist before queued removals or attachments, removals come
    * before bounds and child layout, and attaching runs last so new views get their final sizes.
    */
   @Override
   public void layout(RenderState context) {
      measureFromParent(context.width);
      ensureWindow();
      removeNativeChildren(context);
      // Anchors 0 and 1 are reapplied because their derived bounds depend on the current height
      // and the anchor-1 DelegatingBox.
      applyPaneBounds(0);
      applyPaneBounds(1);
      layoutChildren(context, null);
      updateOriginAndSize();
      attachPendingPanes();
      clearLayoutPending();
   }

   /**
    * Returns the size fields to the -65535 sentinel. computeWidth turns that width override into
    * the screen width.
    */
   public void resetBounds(boolean change) {
      this.setWidthOverride(-65535);
      this.setWidth(-65535);
   }

   /**
    * Accepts only HeaderScrollDisplay children and logs any other type. The first child added to
    * an empty window is shown at once through showPane.
    */
   @Override
   public boolean addChildAt(int index, ViewNode child) {
      boolean added = false;
      if (!(child instanceof HeaderScrollDisplay))
         WindowManager.log("nUIWindowDisplay.insertAt - trying to add an incompatible child type", 1);
      else {
         boolean showPane = this.firstChild == null;
         added = super.addChildAt(index, child);
         if (showPane) {
            showPane((HeaderScrollDisplay) child);
         }
      }
      return added;
   }

   /**
    * At colour depth 1, a removed DelegatingBox's BackButton children are queued on childStack, so
    * removeNativeChildren later takes them out of WindowManager.menuItems.
    */
   @Override
   public boolean removeChild(ViewNode node) {

      if (xyzApplicationImpl.instance.getColorDepth() == 1 && node instanceof DelegatingBox) {
         for (ViewNode child = node.firstChild; child != null; child = child.nextSibling) {
            if (child instanceof BackButton)
               childStack.push(child);
         }
      }
      return super.removeChild(node);
   }

   /**
    * Returns stored bounds when present. Otherwise anchors 0 and 1 are derived from the height and
    * the last DelegatingBox anchored at 1. For example, height 800 and a 120-high box give {0, 0,
    * -65535, 680} and {0, 680, -65535, 120}. Anchor 1 without a box gives null, and so does anchor
    * 2 or higher without stored bounds.
    */
   public int[] getPaneBounds(int anchorIndex) {
      if (anchorIndex < 0 || anchorIndex >= paneCount())
         throw new IllegalArgumentException();

      int[] result = null;
      if (anchorIndex >= 0 && anchorIndex < paneBounds.size()) {
         result = (int[]) paneBounds.elementAt(anchorIndex);
      }

      if (result == null && anchorIndex < 2) {
         DelegatingBox pulldown = null;
         for (ViewNode child = firstChild; child != null; child = child.nextSibling) {
            if (child instanceof DelegatingBox) {
               DelegatingBox box = (DelegatingBox) child;
               if (box.anchorIndex == 1) {
                  pulldown = (DelegatingBox) box;

               }
            }
         }

         if (anchorIndex == 1 && pulldown == null)
            return null;
         int bottomPaneHeight = 0;
         if (pulldown != null) {
            bottomPaneHeight = pulldown.getHeight();
         }

         result = new int[4]; // x, y, w, h
         if (anchorIndex == 0) {
            result[0] = 0;
            result[1] = 0;
            result[2] = -65535;
            result[3] = getHeight() - bottomPaneHeight;
         } else {
            result[0] = 0;
            result[1] = getHeight() - bottomPaneHeight;
            result[2] = -65535;
            result[3] = bottomPaneHeight;
         }
      }
      return result;
   }

   @Override
   public boolean isContainer() {
      return true;
   }

   @Override
   public void updateOtherFlags() {

   }

   /**
    * Starts closing a pane. If it has a view, the pane is queued on childStack for removal, and
    * 0x10000000 is passed to WindowManager.addFlags. If it belongs to this window, its opening
    * animation is cancelled, the close type is recorded for attachPendingPanes and it loses focus.
    */
   public void transitionPane(HeaderScrollDisplay child, int transitionType, int transitionIndex) {
      if (child.view != null) {
         childStack.push(child);
         WindowManager.addFlags(0x10000000);
      }
      if (child.parent == this) {
         // fade is not supported on J2ME, replace it with APPEAR
         if (transitionType == 1) {
            WindowManager.log("J2ME: FADE transition not supported - replacing with APPEAR", 1);
            transitionType = 0;
         }
         child.pendingAnimation = -1;
         child.pendingClose = transitionType;
         child.setFocused(false);
      } else {
         WindowManager.log("Trying to transition from a window that is not active", 1);
      }
   }

   /**
    * Runs only while bit 0x10000000 is set, empties childStack, then clears the bit. A queued view
    * is detached only if it still sits in the expected container: its anchor pane, or the window
    * otherwise. At colour depth 1, queued BackButtons and BackButton children of a DelegatingBox
    * are removed from menuItems, and menuDirty is set.
    */
   @Override
   public void removeNativeChildren(RenderState context) {
      if ((this.flags & 0x10000000) != 0) {
         while (!childStack.empty()) {
            NativeDisplayObject child = (NativeDisplayObject) childStack.pop();
            if (child.view != null) {
               ContentView parent = this.window;
               if (child instanceof HeaderScrollDisplay && ((HeaderScrollDisplay) child).anchorIndex != -1) {
                  parent = this.panes[((HeaderScrollDisplay) child).anchorIndex];
               }
               if (child.view.getParent() == parent) {
                  parent.removeView(child.view);
               }
            }

            if (xyzApplicationImpl.instance.getColorDepth() == 1) {
               if (child instanceof BackButton && WindowManager.menuItems.contains(child)) {
                  WindowManager.menuItems.removeElement(child);
                  WindowManager.menuDirty = true;
               }
               if (child instanceof DelegatingBox) {
                  for (ViewNode grandChild = child.firstChild; grandChild != null; grandChild = grandChild.nextSibling) {
                     if (grandChild instanceof BackButton && WindowManager.menuItems.contains(grandChild)) {
                        WindowManager.menuItems.removeElement(grandChild);
                        WindowManager.menuDirty = true;
                     }
                  }

               }
            }

         }
         this.flags &= ~0x10000000;
      }
   }

   /**
    * Runs only when bit 30 or bit 31 is set, and clears both. It sizes the window's layout params,
    * then for each anchor takes the first non-closing pane there. Out-of-range anchors, including
    * -1, and duplicate panes are logged and skipped. That anchor's container is sized to the pane,
    * with margins at the bounds' x and y.
    */
   @Override
   public void updateOriginAndSize() {
      if ((this.flags & 0xc0000000) != 0) {
         this.flags &= 0x3fffffff;

         int winWidth = computeWidth();
         int winHeight = getHeight();
         ViewGroup.LayoutParams winParams = this.window.getLayoutParams();
         if (winParams != null) {
            winParams.width = winWidth;
            winParams.height = winHeight;
         }

         int pcount = paneCount();
         HeaderScrollDisplay panelayout[];
         int pviewcount = paneCount();
         if (pviewcount > 0) {
            panelayout = new HeaderScrollDisplay[pviewcount];
            for (ViewNode child = firstChild; child != null; child = child.nextSibling) {
               if (child instanceof HeaderScrollDisplay) {
                  HeaderScrollDisplay pane = (HeaderScrollDisplay) child;
                  if (pane.anchorIndex < 0 || pane.anchorIndex >= pviewcount) {
                     System.out.printf("ERROR: incorrect pane number(%d) for view. view dimensions: [%d, %d, %d, %d]%n", pane.anchorIndex, pane.getMarginLeft(),
                           pane.getMarginTop(), pane.computeWidth(), pane.getHeight());
                  } else if (pane.pendingClose == -1) {
                     if (panelayout[pane.anchorIndex] != null) {
                        System.out.printf("ERROR: view with  pane number(%d) is already set. Ingore this view with dimensions: [%d, %d, %d, %d]%n", pane.anchorIndex,
                              pane.getMarginLeft(), pane.getMarginTop(), pane.computeWidth(), pane.getHeight());
                     } else {
                        panelayout[pane.anchorIndex] = pane;
                     }
                  }
               }
            }
         } else {
            panelayout = new HeaderScrollDisplay[0];
         }

         for (int i = 0; i < pcount; i++) {
            int[] bounds = getPaneBounds(i);

            if (bounds != null) {
               if (panelayout[i] != null) {
                  ViewGroup.MarginLayoutParams paneParams = (ViewGroup.MarginLayoutParams) this.panes[i].getLayoutParams();
                  HeaderScrollDisplay pane = panelayout[i];
                  paneParams.width = pane.computeWidth();
                  paneParams.height = pane.getHeight();
                  paneParams.setMargins(bounds[0], bounds[1], 0, 0);
               }
            }
         }
      }
   }

   /**
    * A pending show takes priority. It sets transitionFlags to 256 and focuses the window.
    * Otherwise a pending hide zeroes transitionFlags, posts 512 and drops the window from
    * WindowManager.windows. A hide requested together with a show waits for the next call. The
    * superclass update runs only while the window is focused.
    */
   @Override
   protected void dispatchUpdate() {
      if (pendingShow != -1 || pendingHide != -1) {
         if (pendingShow != -1) {
            this.transitionFlags = 256;
            this.pendingShow = -1;
            setFocused(true);
         } else {
            this.transitionFlags = 0;
            this.pendingHide = -1;
            WindowManager.postEvent(this, 512);
            WindowManager.windows.removeElement(this);
         }
      }
      if (focused)
         super.dispatchUpdate();
   }

   @Override
   public View getOrCreateNative() {
      return ensureWindow();
   }

   /**
    * For example, with the -65535 override on a 720-wide screen, this returns 720.
    */
   @Override
   public int computeWidth() {
      return (widthOverride == -65535) ? WindowManager.getScreenWidth() : widthOverride;
   }

   /**
    * A height of -65535 means the current screen height is used.
    */
   @Override
   public int getHeight() {
      return (height == -65535) ? WindowManager.getScreenHeight() : height;
   }

   /**
    * Starts with sizes at the -65535 sentinel via resetBounds.
    */
   public WindowDisplay(int ID) {
      super(ID);
      resetBounds(false);
   }
}
