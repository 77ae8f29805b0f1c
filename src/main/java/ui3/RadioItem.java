/*
 * Provides radio buttons built on CheckElement. Selecting one clears every other selected
 * RadioItem under the same parent that has the same widthMode, so widthMode acts as the group key.
 * The native RadioButton is created lazily through buildButton.
 */
package ui3;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import obverix.microedition.midlet.AbstractMidlet;

public class RadioItem extends CheckElement
{
  protected void activate(boolean b)
  {
    super.activate(b);
    // Only a selection, not a deselection, affects siblings. Each cleared sibling is invalidated
    // with bit 1 so its view is refreshed.
    if(selectedIndex != 0 && parent != null)
    {
      for(ViewNode childNode = parent.firstChild; childNode != null; childNode = childNode.nextSibling)
      {
        if(childNode instanceof RadioItem)
        {
          RadioItem radioItem = (RadioItem)childNode;
          if(radioItem != this && radioItem.selectedIndex != 0 && radioItem.widthMode == widthMode)
          {
            radioItem.setSelectedIndex(0);
            radioItem.invalidate(1);
          }
        }
      }
    }
  }

  /**
   * The text colour of the style for the checked or unchecked state, as a check box takes it.
   */
  public void setAppearance(int color)
  {
    setTextColor(color);
  }

  public RadioItem(int nodeId, String text)
  {
    super(nodeId, text);
  }

  /** Creates the native radio button on first call and attaches the listeners.
    */
  public Button buildButton()
  {
    if( this.button == null )
    {
      // Only kind 100 creates a RadioButton here. attachListeners still runs on the first call for
      // any kind.
      if( this.kind == 100 )
      {
        this.button = new RadioButton(AbstractMidlet.app);
        // Stores 1.3 times the platform default text size and widens the left padding by
        // paddingExtra, keeping the other paddings.
        textSizeScale = this.button.getTextSize() * 1.3f;
        paddingLeft = this.button.getPaddingLeft();
        this.button.setPadding(
          paddingLeft + paddingExtra
          , this.button.getPaddingTop()
          , this.button.getPaddingRight()
          , this.button.getPaddingBottom()
            );
        setTextColor(textColor);
        this.view = button;
      }
      attachListeners();
    }
    return this.button;
  }

  public View getOrCreateNative()
  {
    return this.buildButton();
  }
}
