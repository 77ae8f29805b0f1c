/*
 * Tracks focus on a text field. On gaining focus it becomes its parent's focused child, is marked
 * input-active and posts event 258. On losing focus it posts 263, but only if input was active,
 * and then clears the flag.
 */
package ui3;

import android.view.View;

final class ItemFocusListener implements View.OnFocusChangeListener {
    private TextFieldElement target;

    ItemFocusListener(TextFieldElement element, TextFieldElement textFieldElement) {
        this.target = textFieldElement;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (this.target.parent instanceof NativeDisplayObject) {
                ((NativeDisplayObject) this.target.parent).setFocusedChild(this.target);
            }
            this.target.inputActive = true;
            WindowManager.postEvent(this.target, 258);
        } else {
            if (this.target.inputActive) {
                WindowManager.postEvent(this.target, 263);
            }
            this.target.inputActive = false;
        }
    }
}
