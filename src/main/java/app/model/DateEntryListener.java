/*
 * Receives UI events for a DateEntry's field. For event type 259 on that field while the entry
 * listens, it copies the field's formatted value into the model and notifies the model's
 * listeners. Events for other nodes or types are ignored, and every call returns true.
 */
package app.model;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.event2.CodedEvent;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.DateField;
import ui3.ViewNode;

public class DateEntryListener
implements ChildInsertListener
{
    public DateEntry entry;

    public DateEntryListener(DateEntry entry)
    {
        this.entry = entry;
    }

    public void onDateChanged(CodedEvent event)
    {
        // Only a real difference is written, so an event that leaves the text as the model already
        // has it fires no change.
        if (!((DateEntryModel)this.entry.model).getDateText().equals(((DateField)this.entry.element).formatValue()))
        {
            ((DateEntryModel)this.entry.model).setValueAndNotify(event, this.entry.getWidgetText());
        }
    }

    public boolean acceptChild(ViewNode child,
                                  int eventType)
    {
        LogController.getInstance().log(LogController.TRACE,
                                        "DateEntryMVC.DateEntryListener.nUIEventCallback(): received event of type " + EventDispatcher.describeEvent(eventType));

        if (this.entry.isListening())
        {
            // Events from other nodes are ignored.
            if (child.nodeId == this.entry.element.nodeId)
            {
                switch (eventType)
                {
                    case 259:
                    {
                        // Listening is checked again under the lock because it may have changed
                        // between the first check and acquiring the lock.
                        synchronized (ApplicationController.class)
                        {
                            if (this.entry.isListening())
                            {
                                this.onDateChanged(new CodedEvent(child, eventType));
                            }
                            else
                            {
                                LogController.getInstance().log(LogController.TRACE,
                                                                "DateEntryMVC.DateEntryListener.nUIEventCallback(): listener is not attached, ignoring the event");
                            }
                        }

                        break;
                    }

                    default:
                }
            }
        }
        else
        {
            LogController.getInstance().log(LogController.TRACE,
                                            "DateEntryMVC.DateEntryListener.nUIEventCallback(): listener is not attached, ignoring the event");
        }

        // Returned whether or not the event was handled.
        return true;
    }
}
