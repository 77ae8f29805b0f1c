/*
 * Models a plain button (kind 0) or a spinner-style button (kind 1) whose Android Button is
 * created lazily in getOrCreateNative. Setters validate input, store only changed values and call
 * invalidate with the bits from the class comment. updateOtherFlags then restyles the existing
 * button and updateOriginAndSize remeasures it, so getOrCreateNative must have run before either
 * one. activate, driven by ClickActionListener, cycles selectedIndex through optionCount values
 * and posts event 260.
 */
package ui3;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import obverix.microedition.midlet.AbstractMidlet;

/**
 * Invalidate bit 1 triggers restyling in updateOtherFlags. Bits 0xc0000000 trigger remeasuring in
 * updateOriginAndSize. 0x40000001 triggers both.
 */
public class ButtonElement extends LeafDisplayObject {
	protected static int defaultTextColor = Color.BLACK;
	
	protected String label;
	protected Button button;
	protected int kind; // 0 - button, 1 - spinner
	protected int selectedIndex;
	protected int alignment;
	protected int optionCount;
	protected int widthMode;
	protected int textColor;
	protected int styleFlags;
	protected int textSizeLevel; // value for computeTextSize()
	/**
	 * Set in getOrCreateNative to 1.3 times the new Button's default text size, and passed to
	 * computeTextSize as the base size.
	 */
	protected float textSizeScale;
	/**
	 * Passed as computeTextSize's relativeSize flag: when true, absolute and percentage sizes are
	 * not divided by the font scale.
	 */
	private   boolean pressed;

	public ButtonElement(int id, String label) {
		super(id);

		this.setVisible(true);
		this.setClickable(true);

		this.setLabel(label);
		this.setKind(0);
		// Layout direction 2 gets right alignment (2); any other direction gets left alignment
		// (0).
		this.setAlignment(WindowManager.getLayoutDirection() != 2 ? 0 : 2);
		this.setWidthMode(-1);
		this.setOptionCount(1);
		// setOptionCount must come first, since the index is checked against optionCount.
		this.setSelectedIndex(0);
		// 0xFFFF00FE equals -65282, which setTextColor maps to defaultTextColor.
		this.setTextColor(0xFFFF00FE);
		// 16 is the size bit that makes computeTextSize use the base size unchanged.
		this.setTextSizeLevel(16);
		this.setStyleFlags(0);
		this.setTag(6);
	}

	private void applyTextSizeLevel(int level) { 
    	if (level != this.textSizeLevel) {
    		this.textSizeLevel = level;
    		this.invalidate(0x40000001);
    	}
	}
	
	public int getSelectedIndex() {
		return this.selectedIndex;
	}

	public void setKind(int kind) {
		if (kind != 0 && kind != 1)
			throw new IllegalArgumentException();
		if (kind != this.kind) {
			this.kind = kind;
			this.invalidate(0x40000001);
		}
	}

	public void setLabel(String label) {
		if(label == null)
			throw new NullPointerException();
		if(!label.equals(this.label)) {
			this.label = label;
			this.invalidate(0x40000001);
		}
	}

	protected void activate(boolean changeValue) {
		WindowManager.hideKeyboard();

		if (changeValue)
			this.selectedIndex = (this.selectedIndex + 1) % this.optionCount;
		WindowManager.postEvent(this, 260);
	}

	public void updateOtherFlags() {
		if ((this.flags & 1) != 0) {
			// The bit is cleared first. The button must already exist through getOrCreateNative.
			this.flags &= ~1;

			// Alignment 0 maps to left, 2 to right and 1 to centre, all vertically centred.
			final int gravity = this.alignment == 0 ? Gravity.CENTER_VERTICAL | Gravity.LEFT : this.alignment == 2 ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER;
			this.button.setGravity(gravity);

			final float scaledTextSizeValue = TextStyles.computeTextSize(this.textSizeLevel, this.pressed, this.textSizeScale);
			this.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSizeValue);
			final int textStyle = TextStyles.computeTypefaceStyle(this.styleFlags);
			this.button.setTypeface(null, textStyle);

			this.button.setText(this.label);
			this.button.setTextColor(this.textColor);
		}
	}

	public void setAlignment(int alignment) {
		if (alignment != 0 && alignment != 1 && alignment != 2)
			throw new IllegalArgumentException();
		if (alignment != this.alignment) {
			this.alignment = alignment;
			this.invalidate(1);
		}
	}

	public void updateOriginAndSize() {
		if ((this.flags & 0xc0000000) != 0) {
			final int oldFlags = this.flags;
			// Keeping only the low 30 bits clears both remeasure bits before the work starts.
			this.flags &= 0x3fffffff;

			this.button.setWidth(this.computeWidth());
			this.button.measure(this.computeWidth(), 10000);
			this.setHeight(button.getMeasuredHeight());

			// On failure the old flags come back, so the remeasure is retried on a later pass.
			if (!this.layoutInParent())
				this.flags = oldFlags;
		}
	}

	public void setWidthMode(int widthMode) {
		if (widthMode != this.widthMode) {
			this.widthMode = widthMode;
			this.invalidate(0xc0000000);
		}
	}

	public int getTextColor() {
		return this.textColor;
	}

	public void setSelectedIndex(int index) {
		if (index < 0 || index >= this.optionCount)
			throw new IllegalArgumentException();
		if (index != this.selectedIndex) {
			this.selectedIndex = index;
			this.invalidate(1);
		}
	}

	public View getOrCreateNative() {
        if (this.button == null) {
            if (this.kind == 1) {
                this.button = new Button(AbstractMidlet.app);
                // A spinner button also resets alignment to the layout-direction default, without
                // invalidating.
                this.alignment = WindowManager.getLayoutDirection() != 2 ? 0 : 2;
            }
            else {
            	this.button = new Button(AbstractMidlet.app);
            }
            this.textSizeScale = this.button.getTextSize() * 1.3f; 

    		this.view = this.button;

            this.button.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));

            // CompoundButton views are skipped here; CheckElement.attachListeners gives those
            // their click and focus listeners.
            if (this.view instanceof CompoundButton == false) {
                this.button.setOnClickListener(new ClickActionListener(this, this));
                this.button.setOnFocusChangeListener(new FocusActionListener(this, this));
            }
        }
        return this.button;
    }

	public void setOptionCount(int optionCount) {
		if (optionCount <= 0)
			throw new IllegalArgumentException();
		if (optionCount != this.optionCount) {
			this.optionCount = optionCount;
			this.invalidate(0x40000001);
		}
	}

	public void setTextColor(int rgb) {
		if (rgb != this.textColor) {
			 // Three sentinel values pick palette colours: -65282 gives defaultTextColor, -65283
			 // dark gray and -65284 black; any other value is used as the colour itself.
			 if (rgb == -65282)
				 this.textColor = defaultTextColor;
			 else if (rgb == -65283)
				 this.textColor = Color.DKGRAY;
			 else if (rgb == -65284)
				 this.textColor = Color.BLACK;
			 else
				 this.textColor = rgb;

			this.invalidate(1);
		}
	}

	public void setTextSizeLevel(int sizeLevel) {
		// Only 4, 8, 16, 32 or 64 pass; these are the size bits computeTextSize reads, and 64
		// falls through to 1.5 times the base size.
		TextStyles.checkAlignment(sizeLevel);
		this.applyTextSizeLevel(sizeLevel);
	}

	public void setStyleFlags(int styleFlags) {
		// Zero passes, as does any value with one of the low three bits set; computeTypefaceStyle
		// then turns flag 1 into bold and flag 2 into italic.
		TextStyles.checkSizeFlags(styleFlags);
		if (styleFlags != this.styleFlags) {
			this.styleFlags = styleFlags;
			this.invalidate(0x40000001);
		}
	}
}
