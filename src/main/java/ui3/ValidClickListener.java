package ui3;

import android.view.View;

/**
 * Asks the image element to redraw on click, only while it is clickable.
 */
final class ValidClickListener implements View.OnClickListener {
    private ImageElement target;

    ValidClickListener(ImageElement element, ImageElement imageElement) {
        this.target = imageElement;
    }

    public final void onClick(View v) {
        if (this.target.isClickable()) {
            this.target.requestRedraw();
        }
    }
}
