/*
 * Copies the compound button's checked state into the element's selectedIndex (1 for checked, 0
 * for not) and then activates the element. Clicks are ignored while the element is not clickable.
 */
package ui3;

import android.view.View;
import android.widget.CompoundButton;

final class CheckBoxListener implements View.OnClickListener {
    private CheckElement target;

    CheckBoxListener(CheckElement element, CheckElement checkElement) {
        this.target = checkElement;
    }

    public final void onClick(View v) {
        if (this.target.isClickable()) {
            this.target.selectedIndex = ((CompoundButton) this.target.view).isChecked() ? 1 : 0;
            this.target.activate(false);
        }
    }
}
