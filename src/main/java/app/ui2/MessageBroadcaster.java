/*
 * Relays static-form actions, each carrying an event and a string id, to every UiListener in the
 * controller's listeners collection. Each callback enumerates the listeners afresh and calls the
 * UiListener method of the same name with its arguments unchanged; onActionWithConfig also passes
 * on a DocConfig.
 */
package app.ui2;

import app.docs.DocConfig;
import app.event2.CodedEvent;
import app.form.StaticFormListener;

import java.util.Enumeration;

public class MessageBroadcaster implements StaticFormListener
{

    //---------------------------------------------------------
	//-----                      MessageBroadcaster.MessageBroadcaster()                      -----
	//---------------------------------------------------------

   public MessageBroadcaster (UiController controller)
   {

	   // Only the controller is stored; the listener collection is fetched from it on each call.
	   this.controller = controller;
   }// MessageBroadcaster()
   // ===================================




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onConnect()                      -----
	//---------------------------------------------------------

   public void onConnect(
       CodedEvent event,
       String id)
   {

	   // Listeners are called in enumeration order on the caller's thread; an exception from one
	   // ends the loop for the rest.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
	       ((UiListener)iter.nextElement()).onConnect (event, id);
   }// onConnect()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onDeleteFiles()                      -----
	//---------------------------------------------------------

   public void onDeleteFiles(CodedEvent event, String id)
   {

	   // The id is passed on as received, including null, for each listener to interpret.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onDeleteFiles (event, id);
   }// onDeleteFiles()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onBack()                      -----
	//---------------------------------------------------------

   public void onBack(CodedEvent event, String id)
   {

	   // Each element must be a UiListener, or the cast throws and later listeners receive
	   // nothing.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onBack (event, id);
   }// onBack()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onLogging()                      -----
	//---------------------------------------------------------

   public void onLogging(CodedEvent event, String id)
   {

	   // Every listener gets the same event instance and id.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onLogging (event, id);
   }// onLogging()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onUpload()                      -----
	//---------------------------------------------------------

   public void onUpload(CodedEvent event, String id)
   {

	   // A slow listener delays every listener after it, because delivery is sequential.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onUpload (event, id);
   }// onUpload()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onResetLog()                      -----
	//---------------------------------------------------------

   public void onResetLog(CodedEvent event, String id)
   {

	   // Each listener receives the same event instance and id; delivery stops at the first
	   // exception.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onResetLog (event, id);
   }// onResetLog()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onDebugLevel()                      -----
	//---------------------------------------------------------

   public void onDebugLevel(CodedEvent event, String id)
   {

	   // Each listener receives the same event instance and id; delivery stops at the first
	   // exception.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onDebugLevel (event, id);
   }// onDebugLevel()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onActionWithConfig()                      -----
	//---------------------------------------------------------

   public void onActionWithConfig(
       CodedEvent event,
       String id,
       DocConfig doc)
   {

	   // The DocConfig reference is passed to every listener as received, so each one sees the
	   // same object.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
	       ((UiListener)iter.nextElement()).onActionWithConfig (event, id, doc);
   }// onActionWithConfig()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onDocAction()                      -----
	//---------------------------------------------------------

   public void onDocAction(CodedEvent event, String id)
   {

	   // Each listener receives the same event instance and id; delivery stops at the first
	   // exception.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onDocAction (event, id);
   }// onDocAction()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onActionCancel()                      -----
	//---------------------------------------------------------

   public void onActionCancel(CodedEvent event, String id)
   {

	   // Each listener receives the same event instance and id; delivery stops at the first
	   // exception.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onActionCancel (event, id);
   }// onActionCancel()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onAdd()                      -----
	//---------------------------------------------------------

   public void onAdd(CodedEvent event, String id)
   {

	   // Each listener receives the same event instance and id; delivery stops at the first
	   // exception.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onAdd (event, id);
   }// onAdd()




   //---------------------------------------------------------
	//-----                      MessageBroadcaster.onTransition()                      -----
	//---------------------------------------------------------

   public synchronized void onTransition(CodedEvent event, String id)
   {

	   // Only this callback is synchronized, so two onTransition calls on this broadcaster never
	   // overlap. The other field callbacks take no lock and may run alongside it.
	   for (Enumeration iter = controller.listeners.elements(); iter.hasMoreElements(); )
		   ((UiListener)iter.nextElement()).onTransition (event, id);
   }// onTransition()




   //------------------------------------------------------------
   //-----              MessageBroadcaster.controller                             -----
   //------------------------------------------------------------

   public UiController controller;
   //=====================================================================
}// MessageBroadcaster
// ===========================================================================
