/*
 * Builds a native screen from a root view that holds an optional header bar and a content area,
 * and wraps the content area in a scroll view while the display is fullscreen or hidden.
 * getOrCreateNative creates the root and content views once and calls updateViews, which adds or
 * drops the scroll view, header and title view to match the icon, text and child buttons.
 * updateOtherFlags reruns updateViews before applying header colour, title and background for flag
 * bits 2 and 4. updateOriginAndSize sizes the header through layoutHeader and layoutButtons, then
 * places the content below it, at least as tall as the lowest child that visit recorded during
 * layout. BackButton children live in the header view and all other native children in the content
 * view, while dispatchUpdate steps scrollOffset for the opening and closing animations.
 */
package ui3;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;
import ui2.BitmapTexture;

/**
 * Passes itself as the Visitor in layoutChildren so every laid-out child reaches visit.
 */
public class HeaderScrollDisplay extends NativeDisplayObject implements Visitor
{	
	protected String title;
	protected String text;
	protected BitmapTexture iconImage;
	protected BitmapTexture background;
	protected BitmapDrawable backgroundDrawable;
	protected ImageView iconView;
	protected View titleView;
	protected ContentView headerView;
	protected ScrollView scrollView;
	protected ContentView contentView;
	/**
	 * -1 means no opening animation; otherwise it holds the animation type, and dispatchUpdate
	 * raises scrollOffset each update until 256, then resets it to -1 and focuses the display.
	 */
	protected int pendingAnimation = -1;					// animations (show/hide)
	/**
	 * -1 means not closing; otherwise dispatchUpdate lowers scrollOffset to 0, then posts event
	 * 512 and removes this display from its parent. layout does nothing while it is set, and a
	 * pending opening animation is processed first.
	 */
	protected int pendingClose = -1;
	/**
	 * Animation progress, kept between 0 and 256 by dispatchUpdate.
	 */
	protected int scrollOffset;
	protected boolean hidden;
	protected boolean fullscreen;
	protected boolean showIcon;
	protected boolean highlighted;
	protected boolean clipContent;
	protected int spacing;
	/**
	 * When not -1 and the parent is a WindowDisplay, layoutInParent shifts the view back by the
	 * pane bounds at this index.
	 */
	protected int anchorIndex = -1;
	protected int headerColor;										// color of the header bar
	/**
	 * Set by layoutHeader; computeHeaderHeight returns it unchanged while it is positive.
	 */
	protected int headerHeight;										// height of the header bar
	protected int backgroundColor;									// color of the background view
	protected int titleColor;
	/**
	 * Header mode read by phone-style back buttons: 0 gives them two thirds of the header height,
	 * any other value hides them.
	 */
	public int mode;
	/**
	 * True selects titleColor for the title text; false picks black or white from how light
	 * headerColor is.
	 */
	protected boolean useTitleColor;
	/**
	 * Lowest bottom among non-button children, reset to spacing at the start of each layout and
	 * read when sizing the content view.
	 */
	private int contentHeight;

	/**
	 * Outermost native view, also stored in view; null until getOrCreateNative runs.
	 */
	private ContentView rootView;
	/**
	 * Title size in pixels, 1.3 times the default size of the TextView it was created with, e.g.
	 * 20 px becomes 26 px.
	 */
	private float titleTextSize;
	
	/**
	 * The colour 0xfffe00ff is never stored as given: setHeaderColor and setBackgroundColor swap
	 * it for their defaults. Each setter acts only on a change, so a value equal to the field's
	 * default sets no flag.
	 */
	public HeaderScrollDisplay(int id)
	{
		super(id);
		setVisible(true);
		setClickable(true);
		setHidden(false);
		setFullscreen(true);
		setHeaderColor(0xfffe00ff);
		setBackgroundColor(0xfffe00ff);
		setWidthOverride(-65535);
		setWidth(-65535);
		setShowIcon(true);
		setHighlighted(true);
		setClipContent(true);
		setSpacing(0);
		setTitle("Cancel");
		setTag(1);
	}

	/**
	 * Needs rootView and contentView, so it must follow getOrCreateNative. While fullscreen or
	 * hidden a scroll view wraps contentView; otherwise the scroll view is dropped and, if it was
	 * attached, contentView takes its place in the same parent. The header is kept only while
	 * there is an icon, text or any child button, and the title view is an ImageView for an icon,
	 * a TextView for text, or nothing.
	 */
	private void updateViews()
	{
		if (fullscreen || hidden)
		{
			if (scrollView == null)
			{
				scrollView = new WebAwareScrollView( AbstractMidlet.app);
				scrollView.setOnTouchListener( new TouchHandler(this, AbstractMidlet.app));
				// Android throws when adding a view that already has a parent, so contentView is
				// detached first.
				if(contentView.getParent() != null)
					((ViewGroup)contentView.getParent()).removeView(contentView);
				scrollView.addView( contentView);
				DebugLabel.setDebugName(scrollView, "nUIViewDisplay.ScrollView");
			}
		}
		else
		{
			if (scrollView != null)
			{
				if(scrollView.getParent() != null)
				{
					ViewGroup sparent = (ViewGroup) scrollView.getParent();
					sparent.removeView(scrollView);
					
					if(contentView.getParent() != null)
						((ViewGroup)contentView.getParent()).removeView(contentView);
					
					sparent.addView( contentView);
				}
				scrollView.removeView(contentView);
			}
			scrollView = null;
		}
		// getButtons(true) counts style-1 buttons too, so any button alone keeps the header.
		if (iconImage == null && text == null && getButtons(true).length == 0)
		{
			if (headerView != null)
			{
				rootView.removeView( headerView);
				headerView = null;
				titleView = null;
			}
		}
		else if (headerView == null)
		{
			ContentView header = new ContentView( AbstractMidlet.app);
			rootView.addView( header);
			headerView = header;
			header.setClickable(true);
			DebugLabel.setDebugName(header, "nUIViewDisplay.myHeaderBackground");
		}
		if (iconImage != null)
		{
			// An icon wins over text; the title view is rebuilt only when its class does not
			// match, which is what lets the casts in updateOtherFlags succeed.
			if (titleView instanceof ImageView == false)
			{
				if (titleView != null)
					headerView.removeView( titleView);
				ImageView iv = new ImageView( AbstractMidlet.app);
				headerView.addView( iv);
				titleView = iv;
			}
		}
		else if (text != null)
		{
			if (titleView instanceof TextView == false)
			{
				if (titleView != null)
					headerView.removeView( titleView);
				TextView tv = new TextView( AbstractMidlet.app);
				titleTextSize = tv.getTextSize() * 1.3F;
				headerView.addView( tv);
				titleView = tv;
			}
		}
		else if (titleView != null)
		{
			if(headerView != null)
			{
				headerView.removeView( titleView);
				titleView = null;
			}
		}
		// The drawable is dropped only after a background image was applied and then removed; a
		// new image is applied through flag 4 in updateOtherFlags.
		if(background == null && backgroundDrawable != null)
		{
			//always clear backgrounds
			contentView.setBackgroundDrawable(null);
			if(scrollView != null)
				scrollView.setBackgroundDrawable(null);
			backgroundDrawable = null;
		}
	}

	/**
	 * Sizes and places the header, its buttons and the title. Returns the header height, or 0 with
	 * no title and no buttons; updateOriginAndSize uses it as the content's top margin.
	 */
	private int layoutHeader()
	{
		int previousHeight = 0;
		
		if (titleView != null || getButtons(true).length != 0)
		{
			int bWidth = computeWidth();
			// The vertical margin is a 256th of the screen height, e.g. 4 px on a 1024 px screen.
			int canvasMarginTop = WindowManager.getScreenHeight() >> 8;
			int titleHeight = 0;
			int paddingRight;
			int toggle;
			int rightOffset;
			if (titleView != null)
			{
				titleView.measure(  bWidth, 10000);
				titleHeight = titleView.getMeasuredHeight();
			}
			// headerHeight is set to -1 first because computeHeaderHeight returns any positive
			// stored value unchanged, so the platform height is recomputed. Other canvas heights
			// give two margins plus the title, e.g. 4 + 4 + 40 = 48.
			if(xyzApplicationImpl.instance.getCanvasHeight() == 2)
			{
				headerHeight = -1;
				headerHeight = computeHeaderHeight();
			}
			else
			{
				headerHeight = canvasMarginTop * 2 + titleHeight;
			}
			if (headerView != null)
			{
				ViewGroup.MarginLayoutParams bm1 = (ViewGroup.MarginLayoutParams)headerView.getLayoutParams();
				bm1.width = bWidth;
				bm1.height = headerHeight;
			}
			// Canvas height 1 centres an icon horizontally and gives the odd pixel to the right:
			// bWidth 480 and an icon 101 wide give margins 189 and 190. Text starts a 64th of the
			// screen height from the left.
			if(xyzApplicationImpl.instance.getCanvasHeight() == 1)
			{
				if (titleView != null)
				{
					ViewGroup.MarginLayoutParams tm1 = (ViewGroup.MarginLayoutParams)titleView.getLayoutParams();
					tm1.width = titleView.getMeasuredWidth();
					tm1.height = titleView.getMeasuredHeight();
					if(iconImage != null)
					{
						tm1.setMargins(
								(bWidth - iconImage.getWidth() >> 1),
								canvasMarginTop,
								(bWidth - iconImage.getWidth() + 1 >> 1),
								canvasMarginTop);
					}
					else
					{
						tm1.setMargins( (WindowManager.getScreenHeight() >> 6),
								canvasMarginTop,
								0,
								canvasMarginTop);
					}
				}
			}
			else
			{
				// size is a seventh of the header height on screens of 6 inches or more and a
				// sixteenth otherwise; kMargin is a fifth. For a 56 px phone header with
				// marginLeft 0: size 3, kMargin 11, rightOffset 1, icon width 37, padding 9.
				boolean isTablet = WindowManager.getScreenDiagonalInches() >= 6.0F;
				boolean noMargin = marginLeft == 0;
				int i = headerHeight;
				if(isTablet)
				{
					i /= 7;
				}
				else
				{
					i >>= 4;
				}
				int size = i;
				int kMargin = (headerHeight/5);
				if(noMargin && isTablet)
				{
					rightOffset = i;
				}
				else
				{
					i = headerHeight;
					rightOffset = i >> 5;
				}
				int width = 0;
				// The app icon appears only when marginLeft is 0, sized to two thirds of the
				// header height.
				if(noMargin)
				{
					width = (headerHeight<<1)/3;
				}
				i = headerHeight;
				if(isTablet)
				{
					toggle = i >> 1;
				}
				else
				{
					toggle = i / 6;
				}
				paddingRight = toggle;
				int buttonCount = layoutButtons();
				
				// The icon view is rebuilt on every layout, so the previous one is removed first.
				if (iconView != null && iconView.getParent() == headerView)
				{
					headerView.removeView( iconView);
					iconView = null;
				}
				if (width != 0)
				{
					// first child button with style 1 receives clicks on the icon
					ViewNode child = firstChild;
					BackButton b2 = null;
					while(child != null)
					{
						if(child instanceof BackButton)
						{
							b2 = (BackButton)child;
							if(b2.getStyle() == 1)
								break;
						}
						child = child.nextSibling;
						// Cleared so b2 stays null when the loop ends without a style-1 button.
						b2 = null;
					}
					// Loads the /icon resource and scales it to a width-by-width square; any
					// failure is printed and the header is laid out without the icon.
					try
					{
						BitmapTexture tex = BitmapTexture.fromStream( xyzApplicationImpl.openResource("/icon"));
						int texW = tex.getWidth();
						int texH = tex.getHeight();
	
						//scale texture
					    Matrix matrix = new Matrix();
					    matrix.postScale(((float)width/texW), ((float)width/texH));
						
					    iconView = new ImageView( AbstractMidlet.app);
					    iconView.setImageBitmap( Bitmap.createBitmap(tex.bitmap, 0, 0, texW, texH, matrix, true) );
						headerView.addView( iconView);
						if(b2 != null)
							iconView.setOnClickListener(new ActionClickListener( this, b2));
						ViewGroup.MarginLayoutParams tm = (ViewGroup.MarginLayoutParams)iconView.getLayoutParams();
						tm.width = width;
						tm.height = width;
						// With layout direction 2 the icon offset is mirrored from the right edge.
						if(WindowManager.getLayoutDirection() == 2)
						{
							int left = computeWidth() - (size + kMargin + rightOffset + width);
							tm.setMargins( left, (headerHeight - width) >> 1, 0, 0);
						}
						else
							tm.setMargins( size + kMargin + rightOffset, (headerHeight - width) >> 1, 0, 0);
						// The style-1 button's left margin becomes size, or for direction 2 the
						// full width minus size and kMargin.
						if(b2 != null)
						{
							int offest;
							if(WindowManager.getLayoutDirection() == 2)
								offest = computeWidth() - (size + kMargin);
							else
								offest = size;
							tm = (ViewGroup.MarginLayoutParams)b2.view.getLayoutParams();
							tm.setMargins( offest, 0, 0, 0);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				if(titleView != null)
				{
					// Each visible button is reserved 7/6 of the header height and the title gets
					// what is left. With the 56 px phone values above, i is 61 and two buttons
					// take 130, so a 480 px header leaves the title 289 px.
					int buttonsWidth = (((headerHeight*7)/6)*buttonCount);
					i = size + kMargin + rightOffset + width + paddingRight;
					ViewGroup.MarginLayoutParams tm = (ViewGroup.MarginLayoutParams)titleView.getLayoutParams();
					if(tm != null)
					{
						tm.width = bWidth - buttonsWidth - i;
						tm.height = titleView.getMeasuredHeight();
					}
					if(WindowManager.getLayoutDirection() == 2)
						tm.setMargins( buttonsWidth, (headerHeight - titleHeight) >> 1, i, 0);
					else
						tm.setMargins( i, (headerHeight - titleHeight) >> 1, 0, 0);
				}
			}
			previousHeight += headerHeight;
		}
		return previousHeight;
	}

	/**
	 * Sizes the root view and offsets it by the parent's padding and bottom margin, minus any
	 * anchor pane bounds. Returns false when there is no view, the parent is not a
	 * NativeDisplayObject, or the view sits in neither a ContentView nor a FrameLayout;
	 * updateOriginAndSize then restores its flags so the layout is retried.
	 */
	@Override
	protected boolean layoutInParent()
	{
		if (view != null)
		{
			int bWidth = computeWidth();
			int bHeight = getHeight();
			if (parent instanceof NativeDisplayObject == true)
			{
				NativeDisplayObject dparent = (NativeDisplayObject)parent;
				ViewParent vparent = view.getParent();
				if (vparent instanceof ContentView == true)
				{
					ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
					m.width = bWidth;
					m.height = bHeight;
					int[] bounds = null;
					if (this.parent instanceof WindowDisplay == true && anchorIndex != -1)
					{
						WindowDisplay windowDisplay = (WindowDisplay)parent;
						bounds = windowDisplay.getPaneBounds(anchorIndex);
					}
					if (bounds == null)
					{
						bounds = new int[] { 0, 0 };
					}
					m.setMargins(getMarginLeft() + dparent.getPadding() - bounds[0], getMarginTop() + dparent.getMarginBottom() - bounds[1], 0, 0);
					return true;
				}
				else if (vparent instanceof FrameLayout  == true)
				{
					FrameLayout.LayoutParams m = (FrameLayout.LayoutParams)view.getLayoutParams();
					m.width = bWidth;
					m.height = bHeight;
					m.setMargins(getMarginLeft() + dparent.getPadding(), getMarginTop() + dparent.getMarginBottom(), 0, 0);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The header title's font in ui2.Font codes: system face, plain style, medium size.
	 */
	public int getFontName()
	{
		return 0;
	}

	public int getFontStyle()
	{
		return 0;
	}

	public int getFontSize()
	{
		return 0;
	}

	public int getHeaderColor()
	{
		return headerColor;
	}

	public int getBackgroundColor()
	{
		return backgroundColor;
	}

	/**
	 * Returns a positive stored headerHeight as is; otherwise derives one, for canvas height 1
	 * from the icon or text and for other values from the screen.
	 */
	public int computeHeaderHeight()
	{
		if (headerHeight > 0)
			return headerHeight;
		
		if (xyzApplicationImpl.instance.getCanvasHeight() == 1)
		{
			int h = 0;
			if(iconImage != null)
			{
				// e.g. a 40 px icon on a 1280 px screen gives 40 + 10 = 50.
				h = iconImage.getHeight() + (WindowManager.getScreenHeight()>>7);
			}
			else if(text != null)
			{
				// Text gives 19 below 500 px of screen height and 29 otherwise, plus a 128th of
				// it, e.g. 29 + 6 = 35 on an 800 px screen; with neither icon nor text the result
				// is 0.
				h = ((WindowManager.getScreenHeight()<500)?19:29) + (WindowManager.getScreenHeight()>>7);
			}
			return h;
		}
		else
		{
			int headerPadding = 0;
	
			DisplayMetrics dm = new DisplayMetrics();
			AbstractMidlet.app.getWindowManager().getDefaultDisplay().getMetrics(dm);
	
			// Diagonal in inches from pixels over dots per inch, e.g. 1080/420 and 1920/420 give
			// about 5.2 inches.
			double x = (double)dm.widthPixels/dm.xdpi;
			double y = (double)dm.heightPixels/dm.ydpi;
			double screenInches = Math.sqrt(x*x + y*y);
	
			if (screenInches > 7)
			{
				// screens larger than 7 inches
				headerPadding = 56;
			}
			else if (WindowManager.getScreenWidth() > WindowManager.getScreenHeight())
			{
				// landscape
				headerPadding = 40;
			}
			else
			{
				// portrait
				headerPadding = 48;
			}
	
			// Converts dp to pixels rounded to nearest, e.g. portrait at density 1.5: 48 × 1.5 +
			// 0.5 = 72.5, cast to 72.
			return (int)((headerPadding * dm.density) + 0.5);
		}
	}

	public int getSpacing()
	{
		return spacing;
	}

	/**
	 * Empty hook run after layout when the parent is not a DialogWindow.
	 */
	public void onContentReady()
	{
	}

	/**
	 * Lays out every button that is not style 1 along the header, starting bWidth minus all button
	 * widths from the left, or from the left edge for layout direction 2. Each gets a height
	 * override of 7/6 of the header height and a raw height equal to it. Returns how many such
	 * buttons there are. E.g. bWidth 480, button width 56, two buttons, padding 0: left margins
	 * 368 and 424, or 0 and 56 for direction 2.
	 */
	protected int layoutButtons()
	{
		int layoutDirection = WindowManager.getLayoutDirection();
		int count = 0;
		int index = 0;
		int bWidth = computeWidth();
		BackButton[] buttons = getButtons(false);
		int arraylength = buttons.length;
		if(layoutDirection == 2)
			count = 0;
		else
			count = arraylength;
		BackButton b = null;
		for (; index < arraylength; index++)
		{
			b = buttons[index];
			if(b.style != 1)
			{
				b.setHeightOverride( ((headerHeight*7)/6));
				b.setHeightRaw(headerHeight);
				if(layoutDirection == 2)
				{
					b.setMarginLeftRaw((b.widthOverride * count) - getPadding());
					count++;
				}
				else
				{
					b.setMarginLeftRaw((bWidth - (b.widthOverride * count)) - getPadding());	
					count--;
				}
				b.setMarginTopRaw(-getMarginBottom());
				// Marks the button's layout bit before asking it to update its origin and size.
				b.flags |= 0x40000000;
				b.updateOriginAndSize();
			}
		}
		return arraylength;
	}

	public String getText()
	{
		return text;
	}

	/**
	 * The marker 0xfffe00ff picks mid grey when canvas height is 1 and opaque black otherwise;
	 * flag 2 makes updateOtherFlags reapply colour and title.
	 */
	public void setHeaderColor(int value)
	{
		if (value != headerColor)
		{
			if(value == 0xfffe00ff)
			{
				headerColor = xyzApplicationImpl.instance.getCanvasHeight() == 1 ? 0xff999999 : 0xff000000;
			}
			else
			{
				headerColor = value;
			}
			invalidate(2);
		}
	}

	@Override
	public void layout(RenderState state)
	{
		// Skipped entirely while a close is pending.
		if (pendingClose == -1)
		{
			state.pane = this;
			// Starts at spacing; visit raises it to the lowest child bottom.
			contentHeight = spacing;
			super.layout(state);
			// onContentReady runs only outside a DialogWindow parent.
			if (!(parent instanceof DialogWindow))
			{
				onContentReady();
			}
		}
	}

	@Override
	public void layoutChildren(RenderState state, Visitor visitor)
	{
		// Passes this display as the visitor so visit sees each child.
		super.layoutChildren(state, this);
	}

	@Override
	public void visit(RenderState state, NativeDisplayObject child)
	{
		// content height grows to the lowest non-button child
		if (!(child instanceof BackButton))
		{
			// e.g. spacing 10 and children ending at 120 and 300 leave contentHeight at 300;
			// buttons are skipped because addNativeChild puts them in the header.
			int bottom = child.getTotalHeight();
			if (contentHeight < bottom)
			{
				contentHeight = bottom;
			}
		}
	}

	/**
	 * setText() - set text 
	 * 
	 * @param value
	 *            ( null is used to be able to clear text )
	 */
	public void setText(String value)
	{
		// A null value always invalidates, even when text is already null; an equal non-null
		// string is ignored.
		if (value == null || value.equals(text) == false)
		{
			text = value;
			invalidate(2);
		}
	}

	public void setShowIcon(boolean value)
	{
		if (value != showIcon)
		{
			showIcon = value;
			invalidate(4);
		}
	}

	/**
	 * Refuses WindowDisplay and nested HeaderScrollDisplay children, logging at level 1 and
	 * returning false.
	 */
	@Override
	public boolean addChildAt(int index, ViewNode child)
	{
		boolean result;
		
		if (child instanceof WindowDisplay == true || child instanceof HeaderScrollDisplay == true)
		{
			WindowManager.log("nUIViewDisplay.insertAt - trying to add an incompatible child type", 1);
			result = false;
		}
		else
		{
			result = super.addChildAt(index, child);
		}
		return result;
	}

	@Override
	public boolean isContainer()
	{
		return true;
	}

	/**
	 * Calls updateViews first so the header and title view match the current icon and text before
	 * the casts below. Bit 2 reapplies header colour and title; bit 4 reapplies the background.
	 * Each bit is cleared before its work.
	 */
	@Override
	public void updateOtherFlags()
	{
		updateViews();
		if ((flags & 2) != 0)
		{
			flags &= ~2;
			if(headerView != null)
				headerView.setBackgroundColor(headerColor);
		
			if (this.iconImage != null)
			{
				ImageView iv = (ImageView)this.titleView;
				iv.setImageBitmap(iconImage.bitmap);
			}
			else if (this.text != null)
			{
				TextView tv = (TextView)this.titleView;
				tv.setText(text);
				if(WindowManager.getLayoutDirection() == 2)
				{
					tv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				}
				else
				{
					tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
				tv.setEllipsize(TextUtils.TruncateAt.END);
				tv.setSingleLine();

				int textColor;
				// An explicit title colour wins; otherwise black on a light header and white on a
				// dark one.
				if(useTitleColor)
					textColor = this.titleColor;
				else if(WindowManager.isLightColor(headerColor))
					textColor = 0xff000000; //black
				else
					textColor = 0xffffffff; //white
				tv.setTextColor(textColor);
			}
		}
		if ((flags & 4) != 0)
		{
			flags &= ~4;
			if(background != null)
			{
				BitmapDrawable bd = new BitmapDrawable(background.bitmap);
				bd.setTileModeX(Shader.TileMode.REPEAT);
				bd.setTileModeY(Shader.TileMode.REPEAT);
				backgroundDrawable = bd;
				// The tiled image goes on the content view when clipping or when there is no
				// scroll view, otherwise on the scroll view.
				if(clipContent || scrollView == null)
					contentView.setBackgroundDrawable(bd);
				else
					scrollView.setBackgroundDrawable(bd);
			}
			else if((backgroundColor&0xff000000) != 0)
				view.setBackgroundColor(backgroundColor);
		}
	}

	/**
	 * The marker 0xfffe00ff is stored as opaque black.
	 */
	public void setBackgroundColor(int value)
	{
		if (value != backgroundColor)
		{
			if(value == 0xfffe00ff)
			{
				backgroundColor = 0xff000000;
			}
			else
			{
				backgroundColor = value;
			}
			invalidate(4);
		}
	}

	/**
	 * Only views without a parent are added. BackButton views go into the header, which
	 * updateViews creates whenever any button child exists.
	 */
	@Override
	public void addNativeChild(NativeDisplayObject child)
	{
		View nativeChildView = child.view;
		
		if (nativeChildView != null && nativeChildView.getParent() == null)
		{
			if (child instanceof BackButton)
			{
				headerView.addView(nativeChildView);
			}
			else
			{
				contentView.addView(nativeChildView);
			}
		}
	}

	/**
	 * Empties childStack, detaching each child's view from the header or the content view by the
	 * same rule as addNativeChild.
	 */
	@Override
	public void removeNativeChildren(RenderState state)
	{
		NativeDisplayObject child;
		while (!childStack.empty())
		{
			child = (NativeDisplayObject)childStack.pop();
			View childView = child.view;
			if (childView != null)
			{
				if (child instanceof BackButton)
				{
					headerView.removeView(childView);
				}
				else
				{
					contentView.removeView(childView);
				}
			}
		}
	}

	/**
	 * Stores the title without invalidating.
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setHighlighted(boolean value)
	{
		if (value != highlighted)
		{
			highlighted = value;
			invalidate(4);
		}
	}

	/**
	 * Acts only when a layout bit (0x80000000 or 0x40000000) is set; clears both first and
	 * restores the old flags if layoutInParent fails, so the work repeats later. The header height
	 * becomes the top margin of the scroll view or content view, which is as tall as the display
	 * minus the header. contentView is then made at least as tall as the lowest child: an 800 px
	 * display with a 96 px header gives a 704 px viewport, and children reaching 1200 px make
	 * contentView 1200 px.
	 */
	@Override
	public void updateOriginAndSize()
	{
		if ((flags & 0xc0000000) != 0)
		{
			int oldFlags = flags;
			flags &= 0x3fffffff;
			int heightFixed = layoutHeader();
			// This local shadows the field; the field is read as this.contentHeight below.
			int contentHeight = (getHeight() - headerHeight);
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(computeWidth(), (getHeight() - headerHeight));
			params.setMargins(0, heightFixed, 0, 0);
			// An attached scroll view only gets a new size and margin; a detached one is added to
			// the root.
			if(scrollView != null)
			{
				if(scrollView.getParent() != null)
				{
					ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams)scrollView.getLayoutParams();
					m.width = computeWidth();
					m.height = contentHeight;
					m.setMargins(0, heightFixed, 0, 0);
				}
				else
					rootView.addView(scrollView, params);
			}
			else if(contentView.getParent() != null)
			{
				ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
				m.width = computeWidth();
				m.height = contentHeight;
				m.setMargins( 0, heightFixed, 0, 0);
			}
			else if(scrollView != null)
				scrollView.addView(contentView);
			else
				rootView.addView(contentView, params);
			if (!this.layoutInParent())
			{
				flags = oldFlags;
			}
			ViewGroup.LayoutParams m = contentView.getLayoutParams();
			m.width = getMeasuredWidth();
			m.height = Math.max(this.contentHeight, contentHeight);
		}
	}

	/**
	 * Bit 0x40000000 makes updateOriginAndSize run again.
	 */
	public void setSpacing(int value)
	{
		if (value != spacing)
		{
			spacing = value;
			invalidate(0x40000000);
		}
	}

	/**
	 * The step is 256, finishing in one update, or 28 for animation types 2 to 5 on API 11 and
	 * later. That takes 10 updates: 28 × 9 = 252, and the tenth clamps to 256. Only a focused
	 * display passes the update on to super.
	 */
	@Override
	protected void dispatchUpdate()
	{
		if (pendingAnimation != -1 || pendingClose != -1)
		{			
			int animationType;
			int scrollSpeed = 256;
			if(pendingAnimation != -1)
				animationType = pendingAnimation;
			else
				animationType = pendingClose;
			switch (animationType)
			{
				case 2:
				case 3:
				case 4:
				case 5:
					if (Build.VERSION.SDK_INT >= 11)
					{
						scrollSpeed = 28;
					}
					break;
			}
			if (pendingAnimation != -1)
			{
				scrollOffset += scrollSpeed;
				if (scrollOffset >= 256)
				{
					scrollOffset = 256;
					pendingAnimation = -1;
					setFocused( true);
				}
			}
			else
			{
				scrollOffset -= scrollSpeed;
				if (scrollOffset <= 0)
				{
					scrollOffset = 0;
					pendingClose = -1;
					// Event 512 is posted before the display leaves its parent.
					WindowManager.postEvent(this, 512);
					parent.removeChild(this);
				}
			}
		}
		if(focused)
		{
			super.dispatchUpdate();
		}
	}

	/**
	 * Creates the root and content views once, both with touch handlers, then reconciles the tree
	 * through updateViews on every call.
	 */
	@Override
	public View getOrCreateNative()
	{
		if (rootView == null)
		{
			rootView = new ContentView( AbstractMidlet.app);
			view = rootView;
			rootView.setClickable( true);
			view.setOnTouchListener( new TouchHandler(this, AbstractMidlet.app));
			contentView = new ContentView( AbstractMidlet.app);
			contentView.setOnTouchListener( new TouchHandler(this, AbstractMidlet.app));
			contentView.setFocusableInTouchMode( true);
			DebugLabel.setDebugName(rootView, "nUIViewDisplay");
			DebugLabel.setDebugName(contentView, "nUIViewDisplay.content");
		}
		updateViews();
		return rootView;
	}

	public void setClipContent(boolean value)
	{
		if (value != clipContent)
		{
			clipContent = value;
			invalidate(4);
		}
	}

	/**
	 * -65535 means the height comes from the parent's content height, or from the screen height
	 * when there is no NativeDisplayObject parent.
	 */
	@Override
	public int getHeight()
	{
		int w;
		if(height == -65535)
			if(parent != null && parent instanceof NativeDisplayObject)
				w = ((NativeDisplayObject)parent).getContentHeight();
			else
				w = WindowManager.getScreenHeight();
		else
			w = height;
		return w;
	}

	/**
	 * Hidden, like fullscreen, puts the content in a scroll view on the next updateViews.
	 */
	public void setHidden(boolean value)
	{
		if (value != hidden)
		{
			hidden = value;
			invalidate(1);
		}
	}

	/**
	 * Sets bit 1 and layout bit 0x40000000 so the content is laid out again with or without the
	 * scroll view.
	 */
	public void setFullscreen(boolean value)
	{
		if (value != fullscreen)
		{
			fullscreen = value;
			invalidate(0x40000001);
		}
	}

	/**
	 * includeHidden adds style-1 buttons; the array is sized exactly, and is empty rather than
	 * null when there are none.
	 */
	final BackButton[] getButtons(boolean includeHidden)
	{
		BackButton[] result = null;
		BackButton b;
		ViewNode node;
		// first pass counts the buttons, second pass fills the array
		for (int pass = 0; pass < 2; pass++)
		{
			int arraylength, i;
			arraylength = 0;
			i = 0;
			for (node = firstChild; node != null; node = node.nextSibling)
			{
				if (node instanceof BackButton)
				{
					b = (BackButton)node;
					if (b.style != 1 || includeHidden == true)
					{
						if (pass == 1)
						{
							result[i++] = b;
						}
						else
						{
							arraylength++;
						}
					}
				}
			}
			if (pass == 0)
			{
				result = new BackButton[arraylength];
			}
		}
		return result;
	}

	/**
	 * Reports the inherited content height minus the header, which computeHeaderHeight derives on
	 * the spot when headerHeight is not yet positive.
	 */
	@Override
	public int getContentHeight()
	{
		int headerHeight = computeHeaderHeight();
		return super.getContentHeight() - headerHeight;
	}

	@Override
	public boolean needsNativeView()
	{
		return false;
	}
}
