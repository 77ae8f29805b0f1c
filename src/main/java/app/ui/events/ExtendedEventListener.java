/*
 * Adds selection-change and retry callbacks, fired for button codes 15 and 16.
 */
package app.ui.events;

import app.event2.CodedEvent;

public interface ExtendedEventListener extends ErrorEventListener {
    
    void onSelectionChanged(CodedEvent e);
    
    void onRetry(CodedEvent e);
    
}
