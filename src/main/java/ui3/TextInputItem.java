package ui3;

import android.view.View;
import android.view.ViewGroup;

import obverix.microedition.midlet.AbstractMidlet;

/**
 * Drives a text field element through a SearchFieldView. Bit 1 in flags makes updateOtherFlags
 * push text, size, typeface, hint, gravity and input type to the view, attaching listeners only
 * once. updateOriginAndSize sets the view to the computed width and takes the measured height as
 * the item's height. Max lines is always forced to 1.
 */
public class TextInputItem extends TextFieldElement
{

  protected SearchFieldView searchField;

  private float searchTextSize;
  private boolean addedFlag = false;

  public TextInputItem(int nodeId, String text)
  {
    super(nodeId, text);
    setClickable(true);
  }

  protected void scheduleLayout()
  {
    WindowManager.postEvent(this, 260);
  }

  public void updateOtherFlags()
  {
    if ((flags & 1) != 0)
    {
      flags &= ~1;
      // Gravity 0x13 is LEFT|CENTER_VERTICAL. Sizes are computed against searchTextSize, so
      // getOrCreateNative must have run first.
      searchField.setText(getText());
      searchField.setTextSize(TextStyles.computeTextSize(getFontSize(), isBold(), searchTextSize));
      searchField.setTypeface(null, TextStyles.computeTypefaceStyle(getFontStyle()));
      searchField.setHint(getHint());
      searchField.setGravity(0x13);
      String s = inputMode;
      // A leading 'H' is skipped; 'N' then picks the numeric input type, anything else text. An
      // empty mode gives text.
      if(s.startsWith("H"))
        s = s.substring(1);
      // Input class 2 is numeric and 1 is text. 0x20000 adds the multi-line flag when maxLines is
      // above 1. For example, "HN" is reduced to "N", which gives numeric.
      searchField.setInputType(( s.startsWith("N") ? 0x2 : 0x1) | (maxLines > 1 ? 0x20000 : 0));
      // The guard ensures the listeners are added to the view only once.
      if(!addedFlag)
      {
        searchField.attachListeners(this);
        addedFlag = true;
      }

    }

  }

  public void updateOriginAndSize()
  {
    int oldFlags = flags;
    if ((flags & 0xc0000000) != 0)
    {
      flags &= 0x3fffffff;

      ViewGroup.LayoutParams layoutParams;

      SearchFieldView tView = searchField;

      int computedW = computeWidth();

      layoutParams = tView.getLayoutParams();
      layoutParams.width = computedW;

      tView.setLayoutParams(layoutParams);

      tView.measure(computeWidth(), 10000);
      this.setHeight(searchField.getMeasuredHeight());

      if (!layoutInParent()) {
        flags = oldFlags;
      }
    }
  }

  @Override
  public void setInputMode(String s)
  {
    if(s == null) throw new NullPointerException();
    // Null is rejected with NullPointerException. A leading H is dropped before the mode is
    // stored.
    if (s.startsWith("H")) s = s.substring(1);
    super.setInputMode(s);
  }

  @Override
  public void setMaxLines(int maxLines)
  {
    super.setMaxLines(1);
  }

  public View getOrCreateNative()
  {
    if (this.searchField == null)
    {
      this.searchField = new SearchFieldView(this, AbstractMidlet.app, this);
      this.view = this.searchField;
      // The base text size is 1.3 times the view's default and is fixed when the view is created.
      this.searchTextSize = searchField.getTextSize() * 1.3f;
    }
    return this.searchField;
  }
}
