/*
 * Keeps a TextFieldElement's text in step with its EditText. After each change that differs from
 * the stored text, the new text is copied and event 259 is posted; the first time input becomes
 * active, event 258 is posted before it. Before each change, the target becomes its parent's
 * focused child.
 */
package ui3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class EditTextWatcher implements TextWatcher {
	private TextFieldElement editable;
	private EditText editText;
	private TextFieldElement target;

	EditTextWatcher(TextFieldElement editable, EditText editText, TextFieldElement target) {
		this.editable = editable;
		this.editText = editText;
		this.target = target;
	}

	public final void afterTextChanged(Editable s) {
		String newValue = editText.getText().toString();
		if (newValue != null && !newValue.equals(editable.text)) {
			editable.text = newValue;

			if (!editable.inputActive) {
				this.target.inputActive = true; // immediately change state
				WindowManager.postEvent(this.target, 258);
			}

			WindowManager.postEvent(this.target, 259);
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (this.target.parent instanceof NativeDisplayObject)
			((NativeDisplayObject) this.target.parent).setFocusedChild(this.target);
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
