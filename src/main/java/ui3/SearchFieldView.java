/*
 * Lays out a single-line text field next to a clear button whose search icon is scaled to the
 * field's text size. Text, hint, size, input type and style setters forward to the field.
 * setTextSize also rescales the icon. attachListeners wires change, focus, click and touch
 * handlers to the owning TextInputItem. onMeasure measures twice so the field takes the width the
 * button leaves free.
 */
package ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;
import ui2.BitmapTexture;
import util.Log;

final class SearchFieldView extends LinearLayout
{

  private ImageButton clearButton;
  private BitmapTexture searchIcon;

  private TextFieldView editText;

  final TextInputItem owner;

  public SearchFieldView(TextInputItem owner, Context context, TextInputItem item)
  {
    super(context);
    this.owner = owner;

    setOrientation(HORIZONTAL);
    setLayoutParams(new RelativeLayout.LayoutParams(
      LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    // The field must exist before loadIcon runs, because the icon size is taken from its text
    // size.
    this.editText = new TextFieldView(this.owner, context);
    this.editText.owner = item;

    clearButton = new ImageButton(context);
    loadIcon(clearButton);
    clearButton.setFocusable(true);

    // Direction 2 puts the button first and right-aligns the text (RIGHT|TOP). Otherwise the text
    // comes first and is left-aligned (LEFT|TOP).
    if (WindowManager.getLayoutDirection() == 2) {
      addView(clearButton);
      addView(editText);
      editText.setGravity(0x35);
    } else {
      addView(editText);
      addView(clearButton);
      editText.setGravity(0x33);
    }
    editText.setSingleLine(true);
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) editText.getLayoutParams();
    // Weight 1 lets the field take all width not used by the button.
    params.weight = 1.0f;
    editText.setLayoutParams(params);
  }

  private void loadIcon(ImageButton button)
  {
    try
    {
      // The source icon is read once and cached. Later calls only rescale it.
      if (searchIcon == null)
      {
        searchIcon =
          BitmapTexture.fromStream(
            xyzApplicationImpl.openResource(
              "/nui/SearchIcon.png"));
      }

      int searchIconW = searchIcon.getWidth();
      int searchIconH = searchIcon.getHeight();
      // The icon is forced to a square of 1.25 times the text size whatever its source shape. For
      // example, text size 32 gives a 40x40 bitmap. Errors are logged and leave the button image
      // unchanged.
      float iconSizeF = editText.getTextSize() * 1.25f;
      Matrix scaleMatrix = new Matrix();
      scaleMatrix.postScale(iconSizeF / searchIconW, iconSizeF / searchIconH);
      button.setImageBitmap(Bitmap.createBitmap(this.searchIcon.bitmap, 0, 0, searchIconW, searchIconH, scaleMatrix, true));

    } catch (Exception e) {
      Log.log(e.toString());
    }
  }

  public final float getTextSize()
  {
    return this.editText.getTextSize();
  }

  public final void setTextSize(float f)
  {
    if (this.editText.getTextSize() != f)
    {
      // Unit 0 is pixels. The icon is rebuilt only when the size really changes.
      this.editText.setTextSize(0, f);
      loadIcon(clearButton);
    }
  }

  public final void setInputType(int i)
  {
    this.editText.setInputType(i);
  }

  public final void setTypeface(Typeface typeface, int i)
  {
    this.editText.setTypeface(null, i);
  }

  protected final void attachListeners(TextInputItem item)
  {
    TextFieldView field = this.editText;
    this.editText.addTextChangedListener(new TextChangeWatcher(this, field, item));

    editText.setOnFocusChangeListener(new EditFocusListener(this, item));
    clearButton.setOnClickListener(new EditClickListener(this, item));
    clearButton.setOnTouchListener(new TouchHandler(item, AbstractMidlet.app));
    editText.setOnTouchListener(new TouchHandler(item, AbstractMidlet.app));
  }

  public final void setText(String s)
  {
    this.editText.setText(s);
  }

  public final void setHint(String s)
  {
    this.editText.setHint(s);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The width from the previous pass is used, which is 0 on the first pass. The button is
    // measured, the field is set to the remaining width, and then both are measured again so the
    // new width takes effect.
    int measuredWidthBefore = getMeasuredWidth();
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int buttonW = clearButton.getMeasuredWidth();
    editText.setWidth(measuredWidthBefore - buttonW);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

}
