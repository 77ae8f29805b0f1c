/*
 * Forwards swipe events from a view's form to the SwipeListeners registered on that view.
 * AbstractView creates one instance per view. Its wrap method registers the instance on the form
 * and sets attached, but only on non-touch platforms. Its attach method clears attached, empties
 * the listener list and removes the instance from the form. Event 261 is passed to onSwipeLeft and
 * 262 to onSwipeRight; any other type is only logged.
 */
package view.model;

import app.controller.LogController;
import app.event2.CodedEvent;
import app.form.SwipeListener;
import app.shell.EventDispatcher;
import ui3.ChildInsertListener;
import ui3.ViewNode;

import java.util.Enumeration;

/**
 * Passes swipe events of a view's layout on to the view's swipe listeners.
 */
public class ViewEventListener implements ChildInsertListener {

    /**
     * The owning view; its attached flag and listeners vector are read on every event.
     */
    public AbstractView view;

    public ViewEventListener( AbstractView view ) {
        this.view = view;
    }

    @Override
    public boolean acceptChild(ViewNode object, int eventType) {
        LogController.getInstance().log(LogController.TRACE, "AbstractView.ViewListener.nUIEventCallback(): "
                                        + "received event of type " + EventDispatcher.describeEvent(eventType)
                                        + " from object " + object.getClass() + " with id " + object.nodeId);

        // This first test avoids taking the lock once the view is disposed; the flag is checked
        // again inside the lock because attach can reset it after this point.
        if (view.attached) {
            switch (eventType) {
            case 261:
                LogController.getInstance().log(LogController.TRACE, "AbstractView.ViewListener.nUIEventCallback(): " +
                        "swipe left detected on view " + view.form.nodeId);

                // Holding the listeners lock stops setPanel, setPanelBottom and attach from
                // changing the vector while it is being walked.
                synchronized (view.listeners) {
                    if (view.attached) {
                        Enumeration listenerList = view.listeners.elements();

                        while (listenerList.hasMoreElements()) {
                            SwipeListener listener = (SwipeListener)listenerList.nextElement();

                            // Each listener gets its own CodedEvent built from the source node and
                            // the event type.
                            listener.onSwipeLeft( new CodedEvent( object, eventType ) );
                        }
                    } else {
                        LogController.getInstance().log(LogController.TRACE, 
                            "AbstractView.ViewListener.nUIEventCallback(): listener is not attached, ignoring the event" );
                    }
                }

                break;

            case 262:
                LogController.getInstance().log(LogController.TRACE, "AbstractView.ViewListener.nUIEventCallback(): " +
                        "swipe right detected on view " + view.form.nodeId);

                synchronized (view.listeners) {
                    if (view.attached) {
                        Enumeration l = view.listeners.elements();

                        while (l.hasMoreElements()) {
                            SwipeListener listener = (SwipeListener)l.nextElement();

                            listener.onSwipeRight( new CodedEvent( object, eventType ) );
                        }
                    } else {
                        LogController.getInstance().log(LogController.TRACE,
                            "AbstractView.ViewListener.nUIEventCallback(): listener is not attached, ignoring the event" );
                    }
                }

                break;
            }
        } else {
            LogController.getInstance().log(LogController.TRACE, "AbstractView.ViewListener.nUIEventCallback(): ");
        }
        
        // Returns true whatever the event type or attached state.
        return true;
    }
}
