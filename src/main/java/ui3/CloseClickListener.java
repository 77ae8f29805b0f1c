package ui3;

import android.view.View;

/**
 * When clicked, this starts the entry animation of the second BackButton passed in.
 */
final class CloseClickListener implements View.OnClickListener {
    private BackButton target;

    CloseClickListener(BackButton backButton, BackButton backButton2) {
        this.target = backButton2;
    }

    public final void onClick(View v) {
        this.target.startEntryAnimation();
    }
}
