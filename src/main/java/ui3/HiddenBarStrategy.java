package ui3;

import android.view.View;

/**
 * Hidden-mode implementation for DelegatingBox.
 *
 * The box has no native View; its child BackButtons are collected into
 * WindowManager.menuItems instead, and removed from there when detaching.
 */
final class HiddenBarStrategy implements BarStrategy {

  private DelegatingBox host;

  HiddenBarStrategy(DelegatingBox host) {
    this.host = host;
  }

  public final View getView() {
    return null;
  }

  public final void setWidth(int newWidth) {
    // Negative values other than -65535 are rejected; the value goes into host.height, and the
    // host is invalidated only when it changes.
    if (newWidth < 0 && newWidth != -65535) throw new IllegalArgumentException();
    if (newWidth != host.height) {
      host.height = newWidth;
      host.invalidate(0x40000000);
    }
  }

  public final void relayout() {
    // nothing to do - no view to layout
  }

  public final void setHeight(int newHeight) {
    if (newHeight < 0 && newHeight != -65535) throw new IllegalArgumentException();
    // Same rule as setWidth, but the value is stored in host.widthOverride.
    if (newHeight != host.widthOverride) {
      host.widthOverride = newHeight;
      host.invalidate(0x40000000);
    }
  }

  public final void register() {
    for (ViewNode child = host.firstChild; child != null; child = child.nextSibling) {
      // The contains check keeps a button from being added twice when register runs again;
      // menuDirty is set only when the list actually changes.
      if (child instanceof BackButton && !WindowManager.menuItems.contains(child)) {
        WindowManager.menuItems.addElement((BackButton) child);
        WindowManager.menuDirty = true;
      }
    }
  }

  public final void detachAll() {
    while (!host.childStack.empty()) {
      NativeDisplayObject child = (NativeDisplayObject) host.childStack.pop();
      // Children that were never registered are just popped and left out of the menu list.
      if (WindowManager.menuItems.contains(child)) {
        WindowManager.menuItems.removeElement(child);
        WindowManager.menuDirty = true;
      }
    }
  }

  public final void layoutChildren() {
    // nothing to lay out - no visible child views
  }

  public final int getBarHeight() {
    return 0;
  }
}
