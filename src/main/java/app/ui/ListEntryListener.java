package app.ui;

import app.event2.CodedEvent;

/**
 * Listener for clicks on list entries.
 * <p>
 * Use {@link ListEntry#addListener} to register
 * the specified listener.
 */
public interface ListEntryListener
{
  /**
   * Handle a click event.
   *
   * @param evt the originating event
   */
  void handleEvent(CodedEvent evt);
}
