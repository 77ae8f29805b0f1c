package app.controller;

import app.docs.DocConfig;
import app.docs2.TheDocController;
import app.event2.CodedEvent;
import app.platform.Util;
import app.shell.EventDispatcher;
import app.task.TypedTask;
import app.ui.events.ExtendedEventListener;
import ui3.WindowManager;
import ui3.ViewNode;

import java.util.Vector;

public abstract class AbstractParentHandler extends AbstractTaskHandler implements ImageCallback,ExtendedEventListener {
	
	
	public AbstractParentHandler(ApplicationController controller, ViewNode window, int recoveryPoint, String requestName) {
		super(controller, window, recoveryPoint, requestName);
	}

	@Override
	public int toEventCode(int eventCode) {
		switch (eventCode) {
		case -3: return 16777217;
		case -2: return 16777218;
		case 200: return 16777223;		

		default: return 16777224;
		}		
	}
	
	@Override
	public void handleEvent(ViewNode eventPayload, int eventCode) {
		switch (eventCode) {
		case 16777223: {
			handleSuccessfulCall("GETDOC_SUCCESS", eventPayload);
			break;			
		}
		
		case 16777417: {
			handleDialog("DISPLAY_DIALOG", eventPayload);
			break;
		}
		
		case 16777224: {
			handleFailedCall("GETDOC_FAILED", 104);
			break;
		}	
		
		case 16777218: {
			handleFailedCall("NO_ROUTE_TO_HOST", 100);
			break;
		}
		
		default: {
			handleCommonEvents(eventPayload, eventCode);
			break;
		}
		}
	}
	
	/**
	 * On touch platforms the document is processed on a TransitionWaitThread through
	 * DocumentLoadTask. Elsewhere it is processed on the calling thread.
	 */
	public void handleDocument(DocumentDataObject document) {
		if (DeviceInfo.isTouchPlatform()) {
			TransitionWaitThread slow = new TransitionWaitThread(controller, new DocumentLoadTask(this, document));			
			slow.start();
		} else {
			processDocument(document);
		}
	}

	/**
	 * Processes the document according to its type.
	 * 
	 * @param aDocument the document
	 */
	public abstract void processDocument(DocumentDataObject aDocument);

	/**
	 * Extracts the message from the payload and displays it to the user.
	 * 
	 * @param eventPayload the message object
	 */
	public void handleDialog(String description, ViewNode eventPayload) {
		// The payload must be an IntValueTask, or the cast throws. Its value is the dialog id that
		// is shown.
		IntValueTask value = (IntValueTask) eventPayload;
		LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleDialog(): " + Util.currentThreadName() + " going to aquire the process mutex for event " + description);

		synchronized (getLock()) {
			LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleDialog: " + Util.currentThreadName() + " aquired the process mutex for event  " + description);
			
			displayFunctionDialog(value.getValue());

			LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleDialog: " + Util.currentThreadName() + " going to release the process mutex for event  " + description);
		}

		LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.handleDialog: " + Util.currentThreadName() + " released the process mutex for event  " + description);
	}
		
	@Override
	public void onSelectionChanged(CodedEvent ev) {
		// Choice 1 uses the cached copy when there is one. onRetry passes 2 to force a fresh
		// fetch.
		setStatus(1);
		
		// Reset eventLock
		notifyDone();
	}

	
	/**
	 * Gets the document through AR, processes it according to its type.
	 * 
	 * @param choice Choice from a dialog (if this method is invoked after some user interaction).
	 */
	@Override
	public void setStatus(int choice) {
		// Choice 1 processes the cached document. Choice 0 queues dialog 100004. Any other choice
		// deletes the cached copy and submits a new load. Without cached data the choice is
		// ignored and the document is always fetched. getOptions() must not return null.
		DocConfig doc = getOptions();		
		String fileName = doc.getFileName();
		int beforeAffected;
		
		DocumentDataObject data = TheDocController.getInstance().getAndProcessDoc(doc);
		
		// without cached data the document has to be fetched again
		if (data == null) {
			beforeAffected = 2;
		} else {
			beforeAffected = choice;
		}		
		
		switch (beforeAffected) {
			case (1): {
				LogController.getInstance().log(LogController.TRACE, "doGetAndProcessDoc(): file " + fileName + " is available in internal cache and will be used");
				processDocument(data);
			}
			break;
			
			case (0): {
				// user decided not to do anything
				WindowManager.postEvent(new IntValueTask(controller, this, 100004), 16777417);
			}
			break;
			
			default: {// remove current contents from cache
				// data is non-null here only when cached data exists and the choice was neither 0
				// nor 1.
				if (data != null) {
					TheDocController.getInstance().deleteDoc(data);
				}
	
				LogController.getInstance().log(LogController.TRACE, "doGetAndProcessDoc(): trying to get file " + doc.getToken() + " from web service");
	
				// and try again
				ApplicationController.state.submit(createTask());				
			}
			break;
		}	
	}
	
	/** 
	 * Helper to display a function related dialog.
	 * 
	 * @param value the id of the message to display
	 */
	void displayFunctionDialog(int value) {
		addDialogListener();
		LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.displayFunctionDialog(): dialog listener added");
		
		// On the controller's main thread or the dispatcher's main thread, the dialog is shown
		// directly. Any other thread queues it as a 16777417 event while holding getLock(), the
		// same lock handleDialog takes.
		if (Thread.currentThread() != null && (Thread.currentThread().equals(controller.mainThread) || Thread.currentThread().equals(EventDispatcher.getMainThread()))) {
			LogController.getInstance().log(LogController.TRACE, "ApplicationController.AbstractParentHandler.displayFunctionDialog(): going to show dialog");
			
			// We can process the dialog locally
			ApplicationController.uiController.showErrorDialog(value);
		} else {
			// get the dialog string on the UI thread
			synchronized(getLock()) {
				WindowManager.postEvent(new IntValueTask(controller, this, value), 16777417);
				displayDialog();
			}			
		}
	}
	
	/** 
	 * Creates the task responsible to retrieve a document. 
	 */
	public TypedTask createTask() {
		return new GetImageTask(controller, resolveWidgetType(captureContext()), getListener(), this);
	}

	@Override
	public String getCommandName() {
		return "getdocument";
	}

	@Override
	public Vector getPreprocessErrors() {
		return null;
	}

	@Override
	public void finishProcessing() {
	}

	@Override
	public boolean shouldLogRequest() {
		return false;
	}

	@Override
	public void onRetry(CodedEvent event) {
		setStatus(2);
		
		// Reset eventLock
		notifyDone();
	}

	@Override
	public boolean requiresCompatibility() {
		return ApplicationController.state.isCompatible();
	}
}
