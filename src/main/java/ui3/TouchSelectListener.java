/*
 * When a touch is lifted (action 1, ACTION_UP) on a spinner, the spinner is focused, marked
 * input-active, and event 258 is posted.
 */
package ui3;

import android.view.MotionEvent;
import android.view.View;

final class TouchSelectListener implements View.OnTouchListener {
    private SpinnerElement selectOwner;

    TouchSelectListener(SpinnerElement spinnerElement, SpinnerElement spinnerElement2) {
        this.selectOwner = spinnerElement2;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == 1) {
            if (this.selectOwner.parent instanceof NativeDisplayObject) {
                ((NativeDisplayObject) this.selectOwner.parent).setFocusedChild(this.selectOwner);
            }
            this.selectOwner.inputActive = true;
            WindowManager.postEvent(this.selectOwner, 258);
        }
        // Returning false lets the spinner still handle the touch and open.
        return false;
    }
}
