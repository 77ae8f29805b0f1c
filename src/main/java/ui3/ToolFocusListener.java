package ui3;

import android.view.View;

/**
 * Posts event 256 when the image element gains focus and 257 when it loses it, only while the
 * element is visible.
 */
final class ToolFocusListener implements View.OnFocusChangeListener {
    private ImageElement target;

    ToolFocusListener(ImageElement element, ImageElement imageElement) {
        this.target = imageElement;
    }

    public final void onFocusChange(View v, boolean hasFocus) {
        if (this.target.isVisible()) {
            WindowManager.postEvent(this.target, hasFocus ? 256 : 257);
        }
    }
}
