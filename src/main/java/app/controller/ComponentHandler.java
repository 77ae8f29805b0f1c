/*
 * Keeps a type code and a request name from the constructor, turns them into a widget code and a
 * context string, and ends every dialog callback the same way. The recoveryPoint argument is
 * stored as the type code and is not passed to the superclass. The waiting scheme works like this:
 * addDialogListener registers this handler with the controller, and each callback then calls
 * notifyDone. notifyDone unregisters the handler and wakes one thread waiting on getLock(). A
 * thread that blocks on that lock is released by whichever callback fires first.
 */
package app.controller;

import app.event2.CodedEvent;
import app.ui.events.ErrorEventListener;
import ui3.ViewNode;

public abstract class ComponentHandler extends AbstractParentHandler2 implements ErrorEventListener {
	
	final int type;
	final String name;
	
	public ComponentHandler(ApplicationController controller, ViewNode window, int recoveryPoint, String requestName) {
		super(controller, window);		
		type = recoveryPoint;
		name = requestName;
	}

	/**
	 * Types 1 and 2 give 300 and type 3 gives 400, whatever the pane. Any other type gives 100 for
	 * pane "comboedit" or "text", and 200 otherwise, including a null pane.
	 */
	public int resolveWidgetType(String pane) {
		int code = 200;
		
		switch (type) {
		case 1:
		case 2:
			code = 300;
			break;
			
		case 3:
			code = 400;
			break;			

		default:
			if (pane != null && (pane.equals("comboedit") || pane.equals("text"))) {
				code = 100;
			}
			break;
		}
		return code;
	}

	public String captureContext() {
		return name;
	}

	/**
	 * @see app.ui.events.ErrorEventListener#onButtonOne(CodedEvent)
	 */
	@Override
	public void onButtonOne(CodedEvent event) {
		notifyDone();
	}
	
	/**
	 * @see app.window2.WindowListener#onTransition(CodedEvent, String)
	 */
	@Override
	public void onTransition(CodedEvent event, String which) {
		notifyDone();
	}
	
	/**
	 * @see app.ui.events.ErrorEventListener#addDialogListener()
	 */
	@Override
	public void addDialogListener() {
		controller.addListener(this);
	}
	
	/**
	 * @see app.ui.events.ErrorEventListener#onButtonTwo(CodedEvent)
	 */
	@Override
	public void onButtonTwo(CodedEvent event) {
		notifyDone();
	}

	/**
	 * Once your code has completed it must inform the caller (otherwise
	 * the caller will stall).
	 */
	public void notifyDone() {
		// The handler is removed before the lock is signalled, so it is already unregistered when
		// the waiting thread resumes.
		controller.removeListener(this);
		// notify must be called while holding the lock's monitor, or it throws
		// IllegalMonitorStateException. It wakes only one waiter.
		synchronized (getLock()) {
			getLock().notify();
		}
	}

	/**
	 * @see app.ui.events.ErrorEventListener#onTextEntered(CodedEvent)
	 */
	@Override
	public void onTextEntered(CodedEvent event) {
		notifyDone();
	}
	
	/**
	 * @see app.ui.events.ErrorEventListener#onDismiss(CodedEvent)
	 */
	@Override
	public void onDismiss(CodedEvent event) {
		notifyDone();
	}

	/**
	 * @see app.ui.events.ErrorEventListener#onCancel(CodedEvent)
	 */
	@Override
	public void onCancel(CodedEvent event) {
		notifyDone();
	}
	
	/**
	 * @see app.ui.events.ErrorEventListener#onError(CodedEvent)
	 */
	@Override
	public void onError(CodedEvent event) {
		notifyDone();
	}
}
