/*
 * Adds a click callback, fired by ButtonListener for button code -11.
 */
package app.ui.events;

import app.event2.CodedEvent;

public interface ClickEventListener extends ErrorEventListener {
   void onClick(CodedEvent e);
}
