/*
 * Combines the extended and click callbacks with shown and hidden callbacks, fired for codes 12
 * and 14.
 */
package app.ui.events;

import app.event2.CodedEvent;

public interface DialogEventListener extends ExtendedEventListener, ClickEventListener {
    
    void onDialogShown(CodedEvent e);
    
    void onDialogHidden(CodedEvent e);
    
}
