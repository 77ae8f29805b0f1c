package ui3;

import android.view.View;

/**
 * Strategy for how a DelegatingBox presents its child buttons: either as a
 * native bar View or, without a View, through WindowManager.menuItems.
 */
interface BarStrategy {
  /**
   * Returns the native bar view, or null when the box is shown without one.
   */
  View getView();
  void setWidth(int newWidth);
  void relayout();
  void setHeight(int newHeight);
  void register();
  void detachAll();
  void layoutChildren();
  int getBarHeight();
}
