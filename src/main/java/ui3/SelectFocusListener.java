package ui3;

import android.view.View;

/**
 * When the spinner gains focus, it is made its parent's focused child. Losing focus does nothing.
 */
final class SelectFocusListener implements View.OnFocusChangeListener {
    private SpinnerElement selectOwner;

    SelectFocusListener(SpinnerElement spinnerElement, SpinnerElement spinnerElement2) {
        this.selectOwner = spinnerElement2;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && (this.selectOwner.parent instanceof NativeDisplayObject)) {
            ((NativeDisplayObject) this.selectOwner.parent).setFocusedChild(this.selectOwner);
        }
    }
}
