/*
 * Receives swipe callbacks from ViewEventListener: left for event 261, right for 262.
 */
package app.form;

import app.event2.CodedEvent;

public interface SwipeListener extends Command {
    void onSwipeRight(CodedEvent event);
    void onSwipeLeft(CodedEvent event);
}
