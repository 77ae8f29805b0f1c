package ui3;

import android.view.View;
import android.view.ViewGroup;

import obverix.microedition.midlet.AbstractMidlet;

public class TextInputItem extends TextFieldElement
{

  protected SearchFieldView editor2;

  private float textSize2;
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
    // Flag bit 1 marks text or style changes; they are pushed to the editor once and the bit
    // cleared.
    if ((flags & 1) != 0)
    {
      flags &= ~1;
      editor2.setText(getText());
      editor2.setTextSize(TextStyles.computeTextSize(getFontSize(), isBold(), textSize2));
      editor2.setTypeface(null, TextStyles.computeTypefaceStyle(getFontStyle()));
      editor2.setHint(getHint());
      editor2.setGravity(0x13);
      String s = inputMode;
      // A leading 'H' is skipped; 'N' then picks the numeric input type, anything else text. An
      // empty mode gives text.
      if(s.startsWith("H"))
        s = s.substring(1);
      editor2.setInputType(( s.startsWith("N") ? 0x2 : 0x1) | (maxLines > 1 ? 0x20000 : 0));
      // Listeners are attached only once, on the first update.
      if(!addedFlag)
      {
        editor2.attachListeners(this);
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

      SearchFieldView tView = editor2;

      int computedW = computeWidth();

      layoutParams = tView.getLayoutParams();
      layoutParams.width = computedW;

      tView.setLayoutParams(layoutParams);

      // The editor is measured at the computed width and its measured height becomes this item's
      // height.
      tView.measure(computeWidth(), 10000);
      this.setHeight(editor2.getMeasuredHeight());

      if (!layoutInParent()) {
        flags = oldFlags;
      }
    }
  }

  @Override
  public void setInputMode(String s)
  {
    if(s == null) throw new NullPointerException();
    // The 'H' prefix is removed before storing; null is rejected outright.
    if (s.startsWith("H")) s = s.substring(1);
    super.setInputMode(s);
  }

  @Override
  public void setMaxLines(int maxLines)
  {
    // Always stores 1, whatever is requested.
    super.setMaxLines(1);
  }

  public View getOrCreateNative()
  {
    if (this.editor2 == null)
    {
      this.editor2 = new SearchFieldView(this, AbstractMidlet.app, (TextInputItem) this);
      this.view = this.editor2;
      this.textSize2 = editor2.getTextSize() * 1.3f;
    }
    return this.editor2;
  }
}
