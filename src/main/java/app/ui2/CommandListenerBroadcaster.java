/*
 * Forwards combo-open and value-change form events to every UiListener in the controller's
 * listeners collection, in enumeration order. Nothing is filtered or changed, and each listener
 * gets the same arguments.
 */
package app.ui2;

import app.event2.CodedEvent;
import app.form.DynamicFormListener;
import app.model.ComboModel;

import java.util.Enumeration;

public class CommandListenerBroadcaster implements DynamicFormListener
{

    //------------------------------------------------------
	//-----         CommandListenerBroadcaster.CommandListenerBroadcaster()          -----
	//------------------------------------------------------

    public CommandListenerBroadcaster (UiController controller)
    {
        // Only the controller is kept; its listeners collection is read again on every event.
        this.controller = controller;
    }// CommandListenerBroadcaster()




    //------------------------------------------------------
	//-----                 CommandListenerBroadcaster.onComboOpen()                   -----
	//------------------------------------------------------

    public void onComboOpen(
        CodedEvent event,
        String field,
        ComboModel combo)
    {

        // An exception thrown by one listener ends the loop, so listeners later in the order miss
        // the event.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onComboOpen (event, field, combo);
    }// onComboOpen()



     //------------------------------------------------------
	 //-----                CommandListenerBroadcaster.onValueChanged()                -----
	 //------------------------------------------------------

    public void onValueChanged(CodedEvent event, String name)
    {

        // Each element must be a UiListener; any other type fails the cast and stops delivery.
        for (Enumeration iter=controller.listeners.elements(); iter.hasMoreElements(); )
            ((UiListener)iter.nextElement()).onValueChanged (event, name);
    }// onValueChanged()




    //------------------------------------------------------
	//-----            CommandListenerBroadcaster.controller            -----
	//------------------------------------------------------

    public UiController controller;
    //================================
}// CommandListenerBroadcaster
// ===============================================
