package ui3;

import android.view.View;
import android.widget.AdapterView;

/**
 * Reports spinner selection changes. Nothing happens when the position already equals
 * selectedIndex, so repeated callbacks for the same item post no events.
 */
final class ItemSelectListener implements AdapterView.OnItemSelectedListener {
    private SpinnerElement outerView;
    private SpinnerElement selectionOwner;

    ItemSelectListener(SpinnerElement spinnerElement, SpinnerElement spinnerElement2) {
        this.outerView = spinnerElement;
        this.selectionOwner = spinnerElement2;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        if (position != this.outerView.selectedIndex) {
            if (this.selectionOwner.parent instanceof NativeDisplayObject) {
                ((NativeDisplayObject) this.selectionOwner.parent).setFocusedChild(this.selectionOwner);
            }
            // The index is stored before events 259 and 263 are posted, so their handlers already
            // see the new position.
            this.selectionOwner.inputActive = false;
            this.outerView.selectedIndex = position;
            WindowManager.postEvent(this.selectionOwner, 259);
            WindowManager.postEvent(this.selectionOwner, 263);
        }
    }

    public final void onNothingSelected(AdapterView parent) {
    }
}
