package app.ui;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

import java.util.Enumeration;

/**
 * Handler for the list entry <i>click</i> event.
 * It reacts only on events of the entry's own node.
 */
public class ListEntryClickHandler implements ChildInsertListener {
	public ListEntry entry;

  public ListEntryClickHandler(ListEntry entry) {
    this.entry = entry;
  }

  /**
   * Handles events of created screen elements.
   *
   * @param event the UI element that triggered the callback
   * @param id    id of the event received
   * @return always true
   */
  public boolean acceptChild(ViewNode event, int id) {
    LogController.getInstance().log(LogController.TRACE,
        "AbstractListEntry.ClickHandler.handleUiEvent(): listentry received event of type " +
        EventDispatcher.describeEvent(id));

    // Events arriving after the entry was detached are dropped.
    if (!entry.attached) {
      LogController.getInstance().log(
          8,
          "AbstractListEntry.ClickHandler.nUIEventCallback(): listener is not attached, ignoring the event");
      return true;
    }
    // Events from any node but this entry's own are ignored.
    if (event.nodeId != entry.nodeId) {
      return true;
    }

    switch (id) {

      // Only event 260 selects and notifies; every other id is ignored.
      case 260:
        synchronized (ApplicationController.class) {
          // Checked again under the global lock, since detaching may have happened after the first
          // check.
          if (entry.attached) {
            // Selection is set before listeners run, so they see the new state.
            entry.setSelected(true);
            for (Enumeration e = entry.listeners.elements(); e.hasMoreElements(); ) {
              ListEntryListener listener = (ListEntryListener) e.nextElement();
              listener.handleEvent(new CodedEvent(event, id));
            }
          } else {
            LogController
                .getInstance()
                .log(
                    8,
                    "AbstractListEntry.ClickHandler.nUIEventCallback(): listener is not attached, ignoring the event");
          }
        }
        break;
    }
    // Returns true whether or not the event was handled.
    return true;
  }
}
