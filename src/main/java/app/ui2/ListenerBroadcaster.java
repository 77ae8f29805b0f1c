/*
 * Relays dialog events to the controller's UiListeners. Each callback enumerates
 * controller.listeners and calls the UiListener method of the same name with the event unchanged.
 */
package app.ui2;

import app.event2.CodedEvent;
import app.ui.events.DialogEventListener;

import java.util.Enumeration;

public class ListenerBroadcaster implements DialogEventListener
{

    //----------------------------
    //-----    ListenerBroadcaster()   -----
	//----------------------------

	public ListenerBroadcaster (UiController controller)
    {

	    // controller.listeners is read again on every event, so changes to that collection take
	    // effect at the next event without creating a new broadcaster.
	    this.controller = controller;
    }// ListenerBroadcaster()




    //-------------------------------------------
	//-----    ListenerBroadcaster.onTextEntered()    -----
	//-------------------------------------------

	public synchronized void onTextEntered(CodedEvent event)
    {

	   // Synchronized on this broadcaster, like onCancel, onTransition and onError, so those four
	   // never run at once. The other callbacks take no lock and can overlap them.
	   for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
	       ((UiListener)iter.nextElement()).onTextEntered (event);
	}// onTextEntered()




    //------------------------------------------
	//-----    ListenerBroadcaster.onDismiss()    -----
	//------------------------------------------

	public void onDismiss(CodedEvent event)
    {

	    // Listeners are called one after another on the caller's thread, in enumeration order.
	    for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
	       ((UiListener)iter.nextElement()).onDismiss (event);
	}// onDismiss()




    //--------------------------------------------------
	//-----    ListenerBroadcaster.onButtonOne()    -----
	//--------------------------------------------------

	public void onButtonOne(CodedEvent event)
    {

		// Every element must be a UiListener; otherwise the cast throws a ClassCastException and
		// later listeners receive nothing.
		for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
			((UiListener)iter.nextElement()).onButtonOne (event);
	}// onButtonOne()






	//--------------------------------------------------
	//-----    ListenerBroadcaster.onButtonTwo()    -----
	//--------------------------------------------------

	public void onButtonTwo(CodedEvent event)
    {

		// An exception from one listener ends the loop, so the listeners after it miss this button
		// event.
		for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
			((UiListener)iter.nextElement()).onButtonTwo (event);
	}// onButtonTwo()




	//------------------------------------------------------
	//-----               ListenerBroadcaster.onCancel()                 -----
	//------------------------------------------------------

	public synchronized void onCancel(CodedEvent event)
    {

	    // A cancel waits for the broadcaster's lock, so it starts only after any text-entered,
	    // transition or error delivery already in progress has finished.
	    for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
	        ((UiListener)iter.nextElement()).onCancel (event);
	}// onCancel()




    //------------------------------------------------------
	//-----                  ListenerBroadcaster.onClick()                   -----
	//------------------------------------------------------

    public void onClick(CodedEvent event)
    {

        // Every listener receives the same event instance.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onClick(event);
    }// onClick()




    //------------------------------------------------------
	//-----                  ListenerBroadcaster.onRetry()                   -----
	//------------------------------------------------------

    public void onRetry(CodedEvent event)
    {

        // A slow listener delays delivery to every listener after it.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onRetry(event);
    }// onRetry()




    //------------------------------------------------------
	//-----               ListenerBroadcaster.onTransition()             -----
	//------------------------------------------------------

	public synchronized void onTransition(
        CodedEvent event,
        String message)
    {

        // message is passed on as received, including null.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onTransition (event, message);
    }// onTransition()




    //------------------------------------------------------
	//-----             ListenerBroadcaster.onSelectionChanged()             -----
	//------------------------------------------------------

    public void onSelectionChanged(CodedEvent event)
    {

        // Selection changes take no lock; delivery follows enumeration order.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onSelectionChanged (event);
    }// onSelectionChanged()




    //------------------------------------------------------
	//-----                ListenerBroadcaster.onError()                      -----
	//------------------------------------------------------

    public synchronized void onError(CodedEvent event)
    {

        // Error events are delivered under the broadcaster's lock; an exception from a listener
        // ends delivery and releases the lock.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onError (event);
    }// onError()




    //------------------------------------------------------
	//-----                 ListenerBroadcaster.onDialogShown()                 -----
	//------------------------------------------------------

    public void onDialogShown(CodedEvent event)
    {

        // Delivery follows the collection's enumeration order; each listener is called once per
        // event.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onDialogShown (event);
    }// onDialogShown()




    //------------------------------------------------------
	//-----                ListenerBroadcaster.onDialogHidden()                -----
	//------------------------------------------------------

    public void onDialogHidden(CodedEvent event)
    {

        // Delivery follows the collection's enumeration order; each listener is called once per
        // event.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onDialogHidden (event);
    }// onDialogHidden()




	//---------------------------------------------------------
	//-----                ListenerBroadcaster.controller                           -----
	//---------------------------------------------------------

	public UiController controller;
	//=================================================================
}// ListenerBroadcaster
// ===============================================
