/*
 * Draws a one-pixel divider line in a set colour. Its size is fixed during updateOriginAndSize,
 * and layoutInParent places it inside a ContentView parent.
 */
package ui3;

import android.view.View;
import android.view.ViewGroup;

import obverix.microedition.midlet.AbstractMidlet;

public class SeparatorItem extends LeafDisplayObject
{
  private int color;
  private View divider;

  public SeparatorItem(int nodeId)
  {
    super(nodeId);

    // Setting -1 always invalidates at first, because the colour field starts at 0.
    setWidth(WindowManager.getScreenHeight() / 20);
    setColor(-1);
  }

  protected boolean layoutInParent()
  {
    boolean flag = false;

    if(view != null && view.getParent() instanceof ContentView && this.parent instanceof NativeDisplayObject)
    {
      NativeDisplayObject parent = (NativeDisplayObject)this.parent;
      ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
      if(layoutParams != null)
      {
        // For example, a width of 640 gives a 620-pixel line with a 10-pixel inset (640 >> 6) on
        // the left, centring it. The top margin puts it halfway down the item.
        layoutParams.width  = 62 * computeWidth() >> 6;
        layoutParams.height = 1;
        // one-pixel line, 62/64 of the width, centered horizontally and vertically
        layoutParams.setMargins(
          getMarginLeft() + parent.getPadding() + (computeWidth() >> 6)
          , parent.getMarginBottom() + getMarginTop() + (this.getHeight() >> 1)
          , 0
          , 0);
        view.forceLayout();
      }
      // Reports success once the view sits in a ContentView, even when it has no layout params
      // yet.
      flag = true;
    }

    return flag;
  }

  public void setColor(int i)
  {
    if(i != this.color)
    {
      color = i;
      invalidate(1);
    }
  }

  public void updateOtherFlags()
  {
    // Bit 1 is raised by setColor. The divider must already exist when this runs.
    if((this.flags & 1) != 0)
    {
      this.flags &= ~1;
      this.divider.setBackgroundColor(this.color);
    }
  }

  public void updateOriginAndSize()
  {
    final int oldFlags = this.flags;
    if ((flags & 0xc0000000) != 0)
    {
      flags &= 0x3fffffff;

      width = getHeight();
      sizeValid = true;

      if (!layoutInParent()) {
        flags = oldFlags;
      }
    }
  }

  public View getOrCreateNative()
  {
    if( this.divider == null )
    {
      this.divider = new View(AbstractMidlet.app);
      this.view = this.divider;
    }

    return this.divider;
  }

}
