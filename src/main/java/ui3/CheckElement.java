/*
 * Extends the button into a two-state control. Kind 100 uses an Android CheckBox, while kinds 101
 * and 102 use a plain button whose text adds ": OFF"/": ON" or ": NO"/": YES" to the label.
 * updateOtherFlags temporarily rewrites label, and sets kind to 0, so that ButtonElement's
 * restyling applies, then restores both. Text colours come from a light palette, except for kinds
 * 101 and 102.
 */
package ui3;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import obverix.microedition.midlet.AbstractMidlet;

public class CheckElement extends ButtonElement {
	protected static int checkedColor = Color.WHITE;

	protected int paddingLeft;
	protected int paddingExtra;

	public CheckElement(int id, String label) {
		// The overridden setKind and setTextColor already run inside the super constructor, while
		// kind is still 0.
		super(id, label);
		
		this.paddingLeft = 0;
		this.paddingExtra = 0;
		
		// Two options keep selectedIndex at 0 or 1, matching the two-entry label arrays and the
		// checked state.
		this.setOptionCount(2);
		this.setKind(100);
		if (WindowManager.getLayoutDirection() == 2)
			this.setAlignment(0);
	}

	public void setKind(int kind) {
		if (kind != 0 && kind != 1 && kind != 100 && kind != 101 && kind != 102) {
			throw new IllegalArgumentException();
		}
		if (kind != this.kind) {
			this.kind = kind;
			this.invalidate(0x40000001);
		}
	}

	protected void activate(boolean changeValue) {
		super.activate(changeValue);
		// The CheckBox shows its own state, while the text kinds must be restyled to show the new
		// suffix.
		if (this.kind != 100) {
			this.invalidate(1);
		}
	}

	public void updateOtherFlags() {
		if ((this.flags & 0xc0000001) != 0) {
			String oldLabel = this.label;
			int oldKind = this.kind;
			this.kind = 0;

			// For example, label "Sound" with kind 101 and selectedIndex 1 gives the text "Sound:
			// ON" only for the duration of the super call.
			switch (oldKind) {
				case 100:
					if (this.view instanceof CompoundButton) {
						((CompoundButton) view).setChecked(this.selectedIndex == 1);
					}
					break;
				case 101:
					this.label += ": " + Labels.onOffLabels[this.selectedIndex];
					break;
				case 102:
					this.label += ": " + Labels.yesNoLabels[this.selectedIndex];
					break;
			}

			super.updateOtherFlags();
			this.label = oldLabel;
			this.kind = oldKind;
		}
	}

	public Button buildButton() {
		if (this.button == null) {
			if (this.kind == 100) {
				this.button = new CheckBox(AbstractMidlet.app);
				// The base size is 1.3 times the CheckBox's default text size, as in
				// ButtonElement, and paddingExtra widens the left padding.
				this.textSizeScale = this.button.getTextSize() * 1.3f;
				this.paddingLeft = this.button.getPaddingLeft();
				this.button.setPadding(this.paddingLeft + this.paddingExtra, this.button.getPaddingTop(), this.button.getPaddingRight(), this.button.getPaddingBottom());
				this.view = this.button;
				this.button.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));
			}
			else {
				// the plain button is built by the superclass with kind temporarily reset
				final int oldKind = this.kind;
				this.kind = 0;
				this.button = (Button) super.getOrCreateNative();
				this.view = this.button;
				this.kind = oldKind;
			}
			this.attachListeners();
		}

		return this.button;
	}

	protected void attachListeners() {
		// Only CheckBox buttons get these listeners; the plain button already received its own
		// from ButtonElement.getOrCreateNative.
		if (this.button instanceof CompoundButton) {
			this.button.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));
			((CompoundButton) button).setOnClickListener(new CheckBoxListener(this, this));
			this.button.setOnFocusChangeListener(new ValidFocusListener(this, this));
		}
	}

	public View getOrCreateNative() {
		return this.buildButton();
	}

	public void setTextColor(int rgb) {
		// The check uses kind at call time, so the constructor's default colour, set while kind is
		// still 0, comes from the light palette.
		if (this.kind != 101 && this.kind != 102) {
			if (rgb != this.textColor) {
				if (rgb == -65282) {
					this.textColor = checkedColor;
				}
				else if (rgb == -65283) {
					this.textColor = Color.WHITE;
				}
				else if (rgb == -65284) {
					this.textColor = 0xFFBBBBBB;
				}
				else this.textColor = rgb;

				this.invalidate(1);
			}
		}
		else {
			super.setTextColor(rgb);
		}
	}

}
