/*
 * Declares the six basic dialog callbacks. ButtonListener maps button codes -10, -3, -2 or 13, -4,
 * -7, and -6 or -5 to them in that order.
 */
package app.ui.events;

import app.event2.CodedEvent;

import app.window2.WindowListener;

public interface ErrorEventListener extends WindowListener {
    void onButtonOne(CodedEvent e);
    void onButtonTwo(CodedEvent e);
    void onTextEntered(CodedEvent e);
    void onDismiss(CodedEvent e);
    void onCancel(CodedEvent e);
    void onError(CodedEvent e);
}
