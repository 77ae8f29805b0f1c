/*
 * Gives a DelegatingBox a native ContentView bar. childAdded marks pending child changes: relayout
 * and detachAll set it, and getView clears it. layoutChildren does work only while it is set,
 * adding missing button views and spacing them evenly across the box.
 */
package ui3;

import android.util.DisplayMetrics;
import android.view.View;

import obverix.microedition.midlet.AbstractMidlet;

/**
 * Visible bar implementation for DelegatingBox.
 *
 * In this mode the box renders as a native ContentView.  Child BackButton
 * items are placed side by side with evenly spaced margins and a fixed
 * height of 40 dp when the screen is wider than it is tall, 48 dp otherwise.
 */
final class TopBarStrategy implements BarStrategy {

  private DelegatingBox host;

  TopBarStrategy(DelegatingBox host) {
    this.host = host;
  }

  public final View getView() {
    if (host.parentBox == null) {
      host.parentBox = new ContentView(AbstractMidlet.app);
      host.parentBox.setBackgroundColor(host.backgroundColor);
      host.view = host.parentBox;
    }
    // Returning the view clears the pending-children mark.
    host.childAdded = false;
    return host.parentBox;
  }

  public final void setWidth(int newWidth) {
    DelegatingBox.applyWidth(host, newWidth);
  }

  public final void relayout() {
    if ((host.flags & 0xc0000000) != 0) {
      int oldFlags = host.flags;
      host.flags &= 0x3fffffff;
      // Marks the children for layout so the next layoutChildren call does its work.
      host.childAdded = true;
      if (!host.layoutInParent()) {
        host.flags = oldFlags;
      }
    }
  }

  public final void setHeight(int newHeight) {
    DelegatingBox.applyHeight(host, newHeight);
  }

  public final void register() {
  }

  public final void detachAll() {
    while (!host.childStack.empty()) {
      NativeDisplayObject child = (NativeDisplayObject) host.childStack.pop();
      View nativeView = child.view;
      if (nativeView != null) {
        host.parentBox.removeView(nativeView);
        host.childAdded = true;
      }
    }
  }

  public final void layoutChildren() {
    if (!host.childAdded) return;

    BackButton[] items = host.getButtons(false);
    int count = items.length;
    if (count == 0) return;

    int totalWidth = host.computeWidth();
    int barHeight = getBarHeight();
    // Items are capped at 4/3 of the bar height. For example, width 720, 3 items and bar 144 give
    // min(240, 192) = 192.
    int itemWidth = Math.min(totalWidth / count,
      (barHeight << 2) / 3);

    if (itemWidth > 0) {
      for (int i = 0; i < count; i++) {
        BackButton item = items[i];

        if (item.view.getParent() != host.parentBox) {
          host.parentBox.addView(item.view);
        }

        // Each item is centred in its equal share of the width. For example, item 0 of 3 in 720
        // gives 720/6 - 96 = 24, minus the padding.
        item.setMarginLeft(
          ((i << 1) + 1) * totalWidth / (count << 1)
            - (itemWidth >> 1) - host.getPadding());
        item.setMarginTopOverride(-host.getMarginBottom());
        item.setWidthOverride(itemWidth);

        item.setWidth(barHeight);
        item.updateOriginAndSize();
      }
    }
    host.layoutInParent();
  }

  public final int getBarHeight() {
    DisplayMetrics dm = new DisplayMetrics();
    AbstractMidlet.app.getWindowManager().getDefaultDisplay().getMetrics(dm);
    // The bar is 40 dp on landscape screens and 48 dp otherwise, rounded to nearest. For example,
    // 48 at density 3 gives 144.
    return (int) (
      (WindowManager.getScreenWidth() > WindowManager.getScreenHeight()
        ? 40 : 48) * dm.density + 0.5);
  }
}
