/*
 * Reserves space in the layout without any native view. Its height defaults to one twentieth of
 * the screen height while height holds -65535.
 */
package ui3;

import android.view.View;

public class SpacerItem extends LeafDisplayObject
{

  public SpacerItem(int i)
  {
    super(i);

    setWidth(WindowManager.getScreenHeight() / 20);
  }

  public void updateOtherFlags()
  {
  }

  public void updateOriginAndSize()
  {
    width = this.getHeight();
  }

  public View getOrCreateNative()
  {
    return null;
  }

  public int getHeight()
  {
    return height != -65535 ? height : WindowManager.getScreenHeight() / 20;
  }
}
