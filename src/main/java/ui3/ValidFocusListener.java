package ui3;

import android.view.View;

/**
 * Makes the check element its parent's focused child when it gains focus while visible. Losing
 * focus does nothing.
 */
final class ValidFocusListener implements View.OnFocusChangeListener {
    private CheckElement target;

    ValidFocusListener(CheckElement element, CheckElement checkElement) {
        this.target = checkElement;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (this.target.isVisible() && hasFocus && (this.target.parent instanceof NativeDisplayObject)) {
            ((NativeDisplayObject) this.target.parent).setFocusedChild(this.target);
        }
    }
}
