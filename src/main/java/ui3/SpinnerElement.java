/*
 * Selection field on an Android Spinner that reuses TextFieldElement's font settings, with getText
 * returning the chosen item. setSelectedIndex checks the index and raises bit 1. updateOtherFlags
 * then rebuilds an adapter from the items with the current font settings and reselects the index.
 * updateOriginAndSize measures the spinner and takes its height. Both hooks use the spinner
 * directly, so getOrCreateNative must have run first.
 */
package ui3;

import android.view.View;
import android.widget.Spinner;

import obverix.microedition.midlet.AbstractMidlet;

public class SpinnerElement extends TextFieldElement {

	protected String[] items;
	protected int selectedIndex;
	protected Spinner spinner;

	public SpinnerElement(int tag, String[] items) {

		super(tag, "");
		this.items = items;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public String getText() {

		// Throws when items is null or selectedIndex is out of range; selectedIndex starts at 0,
		// so an empty array fails on the first call.
		return items[selectedIndex];
	}

	public void setSelectedIndex(int selectedIndex) {

		if (items == null)
			throw new NullPointerException();

		if (selectedIndex >= 0 && selectedIndex < items.length) {
			if (selectedIndex != this.selectedIndex) {

				this.selectedIndex = selectedIndex;
				invalidate(1);

			}
		} else {
			throw new ArrayIndexOutOfBoundsException();
		}
	}


	@Override
	public void updateOtherFlags() {
		if ((flags & 1) != 0) {
			flags &= ~1;
			// Bit 1 is also raised by the inherited text and font setters, so those changes
			// rebuild the adapter too.
			ScaledSpinnerAdapter adapter = new ScaledSpinnerAdapter(items);
			adapter.setSizeFlags(getFontSize());
			adapter.setRelativeSize(isBold());
			adapter.setStyleFlags(getFontStyle());

			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			spinner.setAdapter(adapter);
			spinner.setSelection(selectedIndex);

		}
	}

	@Override
	public void updateOriginAndSize() {
		if ((flags & 0xc0000000) != 0) {
			int orig = flags;
			flags &= ~0xc0000000;

			// Measures at the computed width and stores the spinner's measured height as both size
			// fields.
			spinner.measure(computeWidth(), 10000);

			setHeight(spinner.getMeasuredHeight());
			if (!layoutInParent()){
				this.flags = orig;
			}
		}

	}

	@Override
	public View getOrCreateNative() {
		if (spinner == null) {
			spinner = new Spinner(AbstractMidlet.app);
			
			view = spinner;
			
			TouchSelectListener listener = new TouchSelectListener(this, this);
			view.setOnTouchListener(new TouchHandler(this, listener, AbstractMidlet.app));
			
			spinner.setOnKeyListener(new KeySelectListener(this, this));
			spinner.setOnItemSelectedListener(new ItemSelectListener(this, this));
			spinner.setOnFocusChangeListener(new SelectFocusListener(this, this));
		}
		return spinner;
	}

}
