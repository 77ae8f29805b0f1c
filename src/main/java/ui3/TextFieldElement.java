/*
 * Mirrors text, hint, input mode, line count, font, enabled state and text color into a
 * TextFieldView. Setters store values and raise flag bits. updateOtherFlags turns the mode string
 * into an Android input type, sizes the text through TextStyles, attaches listeners once, and
 * shows or hides the soft keyboard according to inputActive. updateOriginAndSize measures the
 * editor at the computed width. The constructor runs the setters with defaults, leaving bits 1 and
 * 4 pending before the first layout.
 */
package ui3;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import obverix.microedition.midlet.AbstractMidlet;

/**
 * EditText-backed field. Bit 1 is content and input setup, bit 4 is enabled state, bit 2 is text
 * color. updateOtherFlags pushes them; the editor must exist by then.
 */
public class TextFieldElement extends LeafDisplayObject {

	protected String text;
	protected String inputMode;
	protected String hint;
	protected int maxLines;
	protected TextFieldView editor;
	/**
	 * Keeps the text watcher and listeners from being added again each time bit 1 is processed.
	 */
	private boolean listenersAttached = false;
	/**
	 * Last input type derived from the mode, reapplied when bit 4 re-enables the editor.
	 */
	private int inputType = InputType.TYPE_CLASS_TEXT;
	private int textColor;
	private int fontSize;
	private boolean bold;
	private int fontStyle;
	/**
	 * Set once in getOrCreateNative to 1.3 times the editor's default text size and passed to
	 * TextStyles.computeTextSize.
	 */
	private float textSize;
	

	public TextFieldElement(int tag, String text) {
		super(tag);
		this.setVisible(true);
		this.setEnabled(true);
		this.setHint("");
		this.setText(text);
		this.setInputMode("**");
		this.setMaxLines(1);
		this.setFontSize(16);
		this.setFontStyle(0);

	}

	
	private void setFontSizeInternal(int fontSize) {

		if (fontSize != this.fontSize) {
			this.fontSize = fontSize;
			invalidate(0x40000001);

		}
	}
	

	public int getFontSize() {
		return fontSize;
	}


	public int getFontStyle() {
		return fontStyle;
	}



	public String getHint() {
		return hint;
	}

	public boolean isBold() {
		return bold;
	}


	public String getText() {

		return text;
	}

	public void setText(String text) {
		
		if(text == null)
			throw new NullPointerException();
		
		if (!text.equals(this.text)) {
			this.text = text;
			invalidate(0x40000001);
		}

	}

	@Override
	public void updateOtherFlags() {
		
		
		if ((flags & 1) != 0) {
			flags &= ~1;

			editor.setText(getText());
			
			editor.setHint(getHint());
			editor.setSingleLine(this.maxLines == 1);
			editor.setLines(this.maxLines);
			// Layout direction 2 right-aligns the text; any other value left-aligns it.
			editor.setGravity(WindowManager.getLayoutDirection() == 2? Gravity.TOP | Gravity. RIGHT : Gravity.TOP | Gravity. LEFT );
			
			
			
			editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextStyles.computeTextSize(fontSize, bold, textSize));

			editor.setTypeface(null, TextStyles.computeTypefaceStyle(fontStyle));

			int htyped = InputType.TYPE_CLASS_TEXT;

			String mode = inputMode;
			boolean password = false;

			// A leading 'H' means password and the rest of the mode is examined. An empty mode
			// gives text.
			if (mode.startsWith("H")) {
				mode = mode.substring(1);

				editor.setTransformationMethod(new PasswordTransformationMethod ());
				
				password = true;
				htyped = InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD;

			}

			// Example: mode "HN" drops the H, sets password, then reads 'N' for a numeric
			// password; "**" stays text. Only 'N' changes the class.
			char c = mode.length() > 0 ? mode.charAt(0) : '*';

			switch (c) {
			case 'N':
				if(password) {
					
					
					// Below API level 11 the numeric password variation does not exist, so plain
					// numeric input is used with the extract UI turned off.
					if(Build.VERSION.SDK_INT < 11) {
						htyped = InputType.TYPE_CLASS_NUMBER;
						editor.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
					}
					else
						htyped = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
					
				}
				else
					htyped = InputType.TYPE_CLASS_NUMBER;
				
                break;
			}

			// inputType keeps the value without the multi-line flag; bit 4 adds it back from
			// maxLines.
			editor.setInputType((maxLines > 1 ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0) | htyped);
			this.inputType = htyped;
			if (!listenersAttached) {
				editor.addTextChangedListener(new EditTextWatcher(this, editor, this));
				editor.setOnFocusChangeListener(new ItemFocusListener(this, this));
				editor.setOnTouchListener(new TouchHandler(this, AbstractMidlet.app));
				listenersAttached = true;
			}

			// With input active, the editor takes focus and the keyboard is hidden and then
			// toggled; otherwise it is only hidden.
			if (inputActive) {
				InputMethodManager imm = (InputMethodManager) AbstractMidlet.app
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				editor.requestFocus();
				imm.hideSoftInputFromWindow(editor.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
				imm.toggleSoftInput(0, 0);
			} else {
				InputMethodManager imm = (InputMethodManager) AbstractMidlet.app
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editor.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}

		if ((flags & 4) != 0) {
			flags &= ~4;

			if (enabled) {
				
				editor.setEnabled(true);
				editor.setClickable(true);
				editor.setInputType(inputType | (maxLines <= 1 ? 0: InputType.TYPE_TEXT_FLAG_MULTI_LINE));
				
			} else {
				// TYPE_NULL makes the disabled editor take no typed input.
				editor.setInputType(InputType.TYPE_NULL);
				editor.setEnabled(false);
				editor.setClickable(false);

			}
		}
		
		if ((flags & 2) != 0) {
			flags &= ~2;

			// A textColor of 0 leaves the editor's current color unchanged.
			if (textColor != 0) {
				editor.setTextColor(this.textColor);

			}
		}
		
	}

	
	public void setFontSize(int fontSize) {
	
		TextStyles.checkAlignment(fontSize);
		setFontSizeInternal(fontSize);
		
	}
	
	/**
	 * Ends or resumes an edit run without posting: once cleared, the next text change posts 258
	 * again.
	 */
	public void setUpdating(boolean updating) {
		inputActive = updating;
	}

	public void setHint(String hint) {
		
		if(hint == null)
			throw new NullPointerException();
		
		if (!hint.equals(this.hint)) {
			this.hint = hint;
			invalidate(1);
		}
	}

	@Override
	public void updateOriginAndSize() {
		if ((flags & 0xc0000000) != 0) {
			int orig = flags;
			flags &= ~0xc0000000;
			
			editor.setWidth(computeWidth());
			editor.measure(computeWidth(), 10000);

			setHeight(editor.getMeasuredHeight());
		
			if (!layoutInParent())
				this.flags = orig;
			
		}

	}

	public void setFontStyle(int fontStyle) {

		TextStyles.checkSizeFlags(fontStyle);

		if (fontStyle != this.fontStyle) {
			this.fontStyle = fontStyle;
			invalidate(0x40000001);

		}
	}

	public void setInputMode(String inputMode) {

		// A null mode throws NullPointerException here; the mode is only parsed in
		// updateOtherFlags.
		if (!inputMode.equals(this.inputMode)) {
			this.inputMode = inputMode;
			invalidate(0x40000001);
		}
	}

	public void setMaxLines(int maxLines) {
		if(maxLines > 0)
		{
			if (maxLines != this.maxLines) {
				this.maxLines = maxLines;
				invalidate(0x40000001);

			}
		}
		else{
			throw new IllegalArgumentException();
		}

	}

	@Override
	public void setFocused(boolean focus) {
		// Read before super.setFocused, which ends active input; losing focus while typing then
		// posts 263.
		boolean hideKeyboard = (!focus && this.focused && inputActive);

		super.setFocused(focus);

		if (hideKeyboard)
			WindowManager.postEvent(this, 263);
	}

	@Override
	public View getOrCreateNative() {
		if (editor == null) {
			editor = new TextFieldView(this, AbstractMidlet.app);
			editor.owner =this;
			view = editor;
			
			textSize = editor.getTextSize() * 1.3f;
			
		}
		return editor;
	}

	@Override
	public void setEnabled(boolean enabled) {

		if (enabled != this.enabled) {
			super.setEnabled(enabled);
			// Disabling while input is active ends input first, which posts 259 and raises bit 1.
			if (!enabled && inputActive)
				setInputActive(false);
			invalidate(4);
		}

	}
	
}
