/*
 * Array adapter for spinner options that restyles every row view it returns, both the closed view
 * and the drop-down rows, with the stored size and style flags. The setters only store values,
 * which take effect on rows produced afterwards.
 */
package ui3;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import obverix.microedition.midlet.AbstractMidlet;

final class ScaledSpinnerAdapter extends ArrayAdapter { // expose methods to
														// set up style (font
														// size, etc)
	private int sizeFlags;
	private float baseTextSize;
	private boolean relativeSize;
	private int styleFlags;

	public ScaledSpinnerAdapter(String[] options) {
		super(AbstractMidlet.app, android.R.layout.simple_spinner_item, options);
		// The base size is a fresh EditText's default text size; while sizeFlags is still 0,
		// computeTextSize gives 1.5 times this value.
		this.baseTextSize = new EditText(AbstractMidlet.app).getTextSize();
	}

	private void applyStyle(View convertView) {
		// Each returned row is restyled on every call, because super may hand back a recycled
		// view.
		if (convertView instanceof TextView) {
			TextView v2 = (TextView) convertView;
			v2.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextStyles.computeTextSize(this.sizeFlags, this.relativeSize, this.baseTextSize));
			v2.setTypeface(null, TextStyles.computeTypefaceStyle(this.styleFlags));
		}
	}

	public final void setSizeFlags(int sizeFlags) {
		this.sizeFlags = sizeFlags;
	}

	public final void setRelativeSize(boolean relativeSize) {
		this.relativeSize = relativeSize;
	}

	public final void setStyleFlags(int styleFlags) {
		this.styleFlags = styleFlags;
	}

	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		View dropDown = super.getDropDownView(position, convertView, parent);
		applyStyle(dropDown);
		return dropDown;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View column = super.getView(position, convertView, parent);
		applyStyle(column);
		return column;
	}
}
