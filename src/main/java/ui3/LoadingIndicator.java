/*
 * Shows a native ProgressBar as a square of one tenth of the screen height, centred on the screen.
 */
package ui3;

import android.view.View;
import android.widget.ProgressBar;

import obverix.microedition.midlet.AbstractMidlet;

public class LoadingIndicator extends LeafDisplayObject {

  private ProgressBar spinner;

  public LoadingIndicator(int i) {
    super(i);
    // For example, on a 480x800 screen the size is 80, giving left (480-80)>>1 = 200 and top
    // (800-80)>>1 = 360.
    setMarginLeft(WindowManager.getScreenWidth() - computeWidth() >> 1);
    setMarginTopOverride(WindowManager.getScreenHeight() - getHeight() >> 1);
  }

  public void updateOtherFlags() {
  }

  public void updateOriginAndSize() {
    if ((flags & 0xc0000000) == 0) return;

    int oldFlags = flags;
    flags &= 0x3fffffff;

    if (!layoutInParent())
    {
      flags = oldFlags;
    }

  }

  public View getOrCreateNative() {
    if (spinner == null) {
      spinner = new ProgressBar(AbstractMidlet.app);
      view = spinner;
    }
    return spinner;
  }

  public int computeWidth() {
    return this.getHeight();
  }

  public int getHeight() {
    return WindowManager.getScreenHeight() / 10;
  }
}
