/*
 * Gives a clickable button node a native view only when its parent is a HeaderScrollDisplay and
 * the canvas height is 2, or a DelegatingBox and the colour depth is 2. getOrCreateNative makes
 * that test, builds the container and icon view, and for style 1 in a header sizes the node from
 * the header height. layout repeats the test and then calls updateOriginAndSize, which places the
 * icon inside the container. Style 1 loads a bundled icon and reacts to dispatchUpdate. Other
 * styles paint a background and start a DelayedRedrawThread on entry.
 */
package ui3;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;
import ui2.BitmapTexture;

public class BackButton extends LeafDisplayObject {

  /**
   * Only 0 or 1 are allowed. setStyle rejects other values, so the constructors throw
   * IllegalArgumentException for them.
   */
  public int style;

  public String title;
  public BitmapTexture icon;

  ContentView container;
  private ImageView iconView;
  private boolean isSplitMode;
  private boolean isPhoneMode;
  /**
   * Set only by getOrCreateNative. updateOriginAndSize does nothing until it is true, and layout
   * refreshes the two mode flags but not this one.
   */
  private boolean hasNavigation;

  protected void loadIcon() {
    try {
      String colorSuffix = "Light";
      // Uses the Light icon unless the parent is a header whose colour is not light.
      if ((parent instanceof HeaderScrollDisplay) && !WindowManager.isLightColor(((HeaderScrollDisplay) parent).headerColor)) {
        colorSuffix = "Dark";
      }
      BitmapTexture bmpTexture = BitmapTexture.fromStream(
        xyzApplicationImpl.openResource(
          "/nui/BackIcon_Holo" + colorSuffix + ".png"));

      // When the layout direction is 2, the icon becomes a copy rotated 180 degrees. Any load or
      // copy failure is swallowed and leaves icon unchanged.
      if (WindowManager.getLayoutDirection() == 2) {
        Bitmap origBmp = bmpTexture.bitmap;
        Matrix flipMatrix = new Matrix();
        flipMatrix.setRotate(180);
        bmpTexture.bitmap = Bitmap.createBitmap(origBmp, 0, 0, origBmp.getWidth(), origBmp.getHeight(), flipMatrix, false);
      }
      icon = bmpTexture;
    } catch (Exception ee) {
    }
  }

  public BackButton(int nodeId, String title, int style, BitmapTexture icon) {
    super(nodeId);
    setVisible(true);
    setClickable(true);
    setTitle(title);
    setIcon(icon);
    setStyle(style);
    setMarginTopOverride(0);
  }

  /**
   * Creates a button with style 0.
   */
  public BackButton(int nodeId, String title, BitmapTexture icon) {
    this(nodeId, title, 0, icon);
  }

  public int getStyle() {
    return style;
  }

  public void setStyle(int style) {
    if (style < 0 || style > 1) throw new IllegalArgumentException();
    this.style = style;
  }

  public void setIcon(BitmapTexture icon) {
    this.icon = icon;
  }

  public void setTitle(String title) {
    this.title = title;
  }


  public void layout(RenderState renderstate) {
    // Both mode tests are redone on each layout, before the native view is attached, so a changed
    // parent or screen is picked up.
    isPhoneMode = parent instanceof HeaderScrollDisplay && xyzApplicationImpl.instance.getCanvasHeight() == 2;
    isSplitMode = (parent instanceof DelegatingBox)
      && xyzApplicationImpl.instance.getColorDepth() == 2;
    boolean hasNav = isPhoneMode || isSplitMode;
    attachNative(hasNav);
    updateOriginAndSize();
  }

  public void updateOtherFlags() {
  }

  public void updateOriginAndSize() {
    if (!hasNavigation) return;
    // Nothing is done unless one of the two top flag bits is set. They are cleared first, and the
    // saved flags are restored if layoutInParent fails, so the work stays pending.
    if ((flags & 0xc0000000) == 0) return;
    int oldFlags = flags;
    flags &= 0x3fffffff;

    if (icon != null && iconView != null) {
      int srcWidth = icon.getWidth();
      int iconHeight;
      int offsetW, offsetH;
      // For style 1 in a header, the icon is two thirds of the header height and centred
      // vertically. For example, header 60 gives icon 40, node height 60 and top offset 10.
      if (style == 1 && isPhoneMode) {
        int headerH = ((HeaderScrollDisplay) parent).computeHeaderHeight();
        iconHeight = 2 * headerH / 3;
        height = headerH;
        offsetW = this.widthOverride;
        offsetH = (headerH - iconHeight) >> 1;
      } else {
        offsetW = srcWidth;
        iconHeight = this.icon.getHeight();
        // The subtraction binds before the shift, so this is (height - iconHeight) / 2. It is
        // negative when the icon is taller than the node.
        offsetH = this.height - iconHeight >> 1;
      }

      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
      params.width = offsetW;
      params.height = iconHeight;
      // Margins are clamped at 0, so a negative vertical offset goes into a top padding of twice
      // its size. For example, height 30 and icon 40 give margin 0 and padding -10.
      params.setMargins(
        Math.max(0, this.widthOverride - offsetW >> 1),
        Math.max(0, offsetH),
        0,
        0);
      iconView.setPadding(
        0, Math.min(0, 2 * offsetH), 0, 0);
    }
    if (!layoutInParent()) {
      flags = oldFlags;
    }
  }

  /**
   * The parent, when present, must be a NativeDisplayObject. Every style focuses itself and posts
   * event 260.
   */
  protected void startEntryAnimation() {
    if (style != 1) {
      view.setBackgroundColor(0xff398ead);
    }

    if (parent != null) {
      ((NativeDisplayObject) parent).setFocusedChild(this);
    }
    WindowManager.postEvent(this, 260);

    if (style != 1) {
      DelayedRedrawThread thread = new DelayedRedrawThread(this);
      thread.start();
    }
  }

  public void dispatchUpdate() {
    // Posts event 260 only while WindowManager.busy is false, and then sets it, so repeated calls
    // do not post again.
    if (style == 1 && !WindowManager.busy) {
      if (WindowManager.checkFlag(6)) {
        WindowManager.postEvent(this, 260);
        WindowManager.busy = true;
      }
    }
  }

  public View getOrCreateNative() {
    isSplitMode = (parent instanceof DelegatingBox)
      && xyzApplicationImpl.instance.getColorDepth() == 2;
    isPhoneMode = parent instanceof HeaderScrollDisplay && xyzApplicationImpl.instance.getCanvasHeight() == 2;
    hasNavigation = isSplitMode || isPhoneMode;
    // The container is built once. Without navigation nothing is built and null is returned.
    if (hasNavigation && container == null) {
      container = new ContentView(AbstractMidlet.app);
      DebugLabel.setDebugName(container, "Navbutton");
      container.setBackgroundColor(0);

      view = container;
      container.setOnClickListener(new DismissClickListener(this, this));
      // Only style 1 swaps in the bundled icon. Other styles keep the icon passed to the
      // constructor.
      if (style == 1) {
        loadIcon();
      }
      if (icon != null) {
        if (isPhoneMode && style == 1) {
          HeaderScrollDisplay headerScroll = (HeaderScrollDisplay) parent;
          int headerH = headerScroll.computeHeaderHeight();
          // For example, header 60 gives width 12 and, in header mode 0, height 40. Other header
          // modes give height 0.
          int w  = headerH / 5;
          height = headerScroll.mode == 0 ? 2 * headerH / 3 : 0;
          widthOverride = w;
          // With direction 2 the button goes to the header's right end. Otherwise the negative
          // margin cancels the header padding, and the top margin likewise cancels the header's
          // bottom margin.
          if (WindowManager.getLayoutDirection() == 2) {
            marginLeft = headerScroll.computeWidth() - widthOverride - headerScroll.getPadding();
          } else {
            marginLeft = -headerScroll.getPadding();
          }
          marginTopOverride = -headerScroll.getMarginBottom();
        }
        iconView = new ImageView(AbstractMidlet.app);
        iconView.setImageBitmap(icon.bitmap);
        container.addView(iconView);
        iconView.setOnClickListener(new CloseClickListener(this, this));
      }
    }

    return container;
  }
}
