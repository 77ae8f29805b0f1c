package app.ui2;

import app.docs.DocConfig;
import app.event2.CodedEvent;
import app.form.StaticFormListener;

import java.util.Enumeration;

/**
 * Fans static form field events out to every UiListener in controller.listeners, in enumeration
 * order. The list is read again on each event, so listeners registered later are included. Each
 * entry must be a UiListener or the cast throws, and an exception from one listener stops delivery
 * of that event to the rest.
 */
public class MessageBroadcaster implements StaticFormListener
{

    //---------------------------------------------------------
	//-----                      MessageBroadcaster.MessageBroadcaster()                      -----
	//---------------------------------------------------------

   public MessageBroadcaster (UiController controller)
   {

	   this.controller = controller;
   }// MessageBroadcaster()
   // ===================================




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldFocused()                      -----
	//---------------------------------------------------------

   public void onFieldFocused(
       CodedEvent event,
       String id)
   {

	   // The field id is forwarded unchanged; it is not checked against any field here.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
	       ((UiListener)iter.nextElement()).onFieldFocused (event, id);
   }// onFieldFocused()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldBlurred()                      -----
	//---------------------------------------------------------

   public void onFieldBlurred(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldBlurred (event, id);
   }// onFieldBlurred()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldCleared()                      -----
	//---------------------------------------------------------

   public void onFieldCleared(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldCleared (event, id);
   }// onFieldCleared()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldInvalid()                      -----
	//---------------------------------------------------------

   public void onFieldInvalid(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldInvalid (event, id);
   }// onFieldInvalid()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldValid()                      -----
	//---------------------------------------------------------

   public void onFieldValid(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldValid (event, id);
   }// onFieldValid()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldEdited()                      -----
	//---------------------------------------------------------

   public void onFieldEdited(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldEdited (event, id);
   }// onFieldEdited()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldSaved()                      -----
	//---------------------------------------------------------

   public void onFieldSaved(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldSaved (event, id);
   }// onFieldSaved()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldLoaded()                      -----
	//---------------------------------------------------------

   public void onFieldLoaded(
       CodedEvent event,
       String id,
       DocConfig doc)
   {

	   // The DocConfig travels with the id, and every listener receives the same object.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
	       ((UiListener)iter.nextElement()).onFieldLoaded (event, id, doc);
   }// onFieldLoaded()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldLoadStarted()                      -----
	//---------------------------------------------------------

   public void onFieldLoadStarted(CodedEvent event, String id)
   {

	   // Load events arrive as separate started, loaded and finished callbacks; this broadcaster
	   // imposes no order between them.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldLoadStarted (event, id);
   }// onFieldLoadStarted()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldLoadFinished()                      -----
	//---------------------------------------------------------

   public void onFieldLoadFinished(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldLoadFinished (event, id);
   }// onFieldLoadFinished()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldRemoved()                      -----
	//---------------------------------------------------------

   public void onFieldRemoved(CodedEvent event, String id)
   {

	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldRemoved (event, id);
   }// onFieldRemoved()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onFieldAdded()                      -----
	//---------------------------------------------------------

   public synchronized void onFieldAdded(CodedEvent event, String id)
   {

	   // Only this callback is synchronized, so two onFieldAdded calls on this broadcaster never
	   // overlap. The other field callbacks take no lock and may run alongside it.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onFieldAdded (event, id);
   }// onFieldAdded()




   //------------------------------------------------------------
   //-----              MessageBroadcaster.controller                             -----
   //------------------------------------------------------------

   public UiController controller;
   //=====================================================================
}// MessageBroadcaster
// ===========================================================================
