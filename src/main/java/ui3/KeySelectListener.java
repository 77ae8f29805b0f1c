/*
 * Treats key code 23 (DPAD_CENTER) on a spinner as the start of input: the spinner is focused,
 * marked input-active, and event 258 is posted.
 */
package ui3;

import android.view.KeyEvent;
import android.view.View;

final class KeySelectListener implements View.OnKeyListener {
    private SpinnerElement selectOwner;

    KeySelectListener(SpinnerElement spinnerElement, SpinnerElement spinnerElement2) {
        this.selectOwner = spinnerElement2;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // The action is not checked, so both the key-down and the key-up event for this code take
        // this path.
        if (keyCode == 23) {
            if (this.selectOwner.parent instanceof NativeDisplayObject) {
                ((NativeDisplayObject) this.selectOwner.parent).setFocusedChild(this.selectOwner);
            }
            this.selectOwner.inputActive = true;
            WindowManager.postEvent(this.selectOwner, 258);
        }
        // Returning false lets the spinner handle the key itself as well.
        return false;
    }
}
