/*
 * When clicked, this starts the entry animation of the BackButton passed second to the
 * constructor.
 */
package ui3;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    private BackButton target;

    ActionClickListener(HeaderScrollDisplay headerScrollDisplay, BackButton backButton) {
        this.target = backButton;
    }

    public final void onClick(View v) {
        this.target.startEntryAnimation();
    }
}
