/*
 * Base for handlers that open a stored file in another app. getResult checks that the file exists,
 * then startIntent builds the subclass's intent and queries the package manager. It then either
 * starts an activity, optionally through a chooser, or hands over to the subclass's onFailure. The
 * missing-file and launch paths call notifyListeners(true) directly, while the dialogs built by
 * showMessage and showConfirm do it through their button listeners. Those dialogs are not
 * cancelable, so they end only through a button.
 */
package app.docs2;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.controller.ApplicationController;
import app.controller.LogController;
import app.platform.FileHandler;

import java.util.List;

/**
 * Abstract superclass for android intent handlers
 */
abstract class IntentHandler extends AbstractHandler {

    final TheDocHandler context;
    /** data uri to be passed to the intent */
    private final String dataUri;
    /** boolean flag that indicates if this handler uses a chooser or not */
    boolean useChooser = true;

    /**
     * Constructor
     * 
     * @param dataUri
     *            the file name to use
     */
    protected IntentHandler(final TheDocHandler context, final String dataUri,
	    boolean useChooser) {
	super(context);
	this.context = context;
	this.dataUri = dataUri;
	this.useChooser = useChooser;
	LogController.getInstance().log(LogController.TRACE,
		"TheDocHandler.AndroidIntentHandler.AndroidIntentHandler(): "
			+ "constructor finished");
    }

    /**
     * Create an intent to start another application
     * 
     * @param uri
     *            the uri to use
     * @return the intent
     */
    protected abstract Intent createIntent(final Uri uri);

    /**
     * Shows a platform dependent error message
     */
    protected void showMessage(final String title, final String message) {
	// Builds on the activity held by the TheDocHandler context, so that activity must be usable
	// when a dialog is shown.
	final AlertDialog.Builder alert = new AlertDialog.Builder(context.activity);
	alert.setTitle(title);
	alert.setMessage(message);
	alert.setNeutralButton(ApplicationController.getInstance().getString(
		3), new DismissListener(this));
	// Not cancelable: the dialog reports only through its buttons.
	alert.setCancelable(false);
	alert.show();
    }

    /**
     * Show a platform dependent confirmation dialog.
     * 
     * @param uri
     *            the download uri
     * @param dialogTitle
     *            the title of the dialog
     * @param dialogMessage
     *            the message of the dialog
     * @param errorTitle
     *            the title of a faled intent resolving
     * @param errorMessage
     *            the message that is shown, when the intent resolving failed
     */
    protected void showConfirm(String uri, final String dialogTitle,
	    final String dialogMessage, final String errorTitle,
	    final String errorMessage) {
	final AlertDialog.Builder alert = new AlertDialog.Builder(context.activity);
	alert.setTitle(dialogTitle);
	alert.setMessage(dialogMessage);
	// The positive button hands the download URI and the error texts to ViewIntentListener, which
	// opens the URI and falls back to showMessage if nothing can view it.
	alert.setPositiveButton(
		ApplicationController.getInstance().getString(
			90),
		new ViewIntentListener(this, uri, errorTitle, errorMessage));
	alert.setNegativeButton(
		ApplicationController.getInstance().getString(
			50), new CancelListener(this));
	// Not cancelable: the caller waits for one of the buttons.
	alert.setCancelable(false);
	alert.show();
    }

    /**
     * Executes the task and returns the resulting state.
     * 
     * @return the state
     */
    @Override
    public int getResult() {
	LogController.getInstance().log(
		8,
		"TheDocHandler.AndroidIntentHandler.executeTask(): " + "executeTask called");
	// State starts at 0 and is changed here only when the file is missing; startIntent sets it
	// again on a successful launch.
	setState(0);
	// test existence of the file
	if (FileHandler.getInstance().dataExists(getDataUri())) {
	    startIntent();
	} else {
	    LogController.getInstance().log(
		    8,
		    "PDFViewer.AndroidIntentHandler.executeTask(): "
			    + "File does not exist");
	    setState(52);
	    notifyListeners(true);
	}
	LogController.getInstance().log(
		8,
		"TheDocHandler.AndroidIntentHandler.executeTask(): "
			+ "leaving method");
	return getState();
    }

    /**
     * Callback for the failure that indicates there is no application that
     * can handle the intent.
     */
    protected abstract void onFailure();

    protected String getDataUri() {
	return dataUri;
    }

    protected void startIntent() {
	// Holds the FileHandler lock for this URI while the intent is resolved and started, so other
	// code synchronizing on the same lock waits until the launch call returns.
	synchronized (FileHandler.getInstance().getLock(getDataUri())) {

	    final Intent intent = createIntent(Uri.parse(getDataUri()));

	    boolean resolveActivity = false;
	    final List<ResolveInfo> list = context.activity
		    .getPackageManager().queryIntentActivities(intent, 0);
	    if (list.size() > 0) {
		resolveActivity = true;
	    }
	    // check whether only this package is listet as intent handler
	    boolean isSelf = false;
	    if (list != null && list.size() == 1) {
		final ResolveInfo resolve = list.get(0);
		if (resolve.activityInfo.name.startsWith(context.activity
			.getPackageName())) {
		    isSelf = true;
		}
	    }
	    if (resolveActivity && !isSelf) {
		// resolving existing, opening document
		try {
		    LogController
			    .getInstance()
			    .log(LogController.TRACE,
				    "TheDocHandler.AndroidIntentHandler.startIntent(): "
					    + "trying to start intent");
		    // The chooser lets the user pick among several viewers; without it, startActivity uses
		    // the system's normal resolution.
		    if (useChooser) {
			context.activity.startActivity(Intent.createChooser(intent,
			    		ApplicationController.getInstance().getString(6)));
		    } else {
			context.activity.startActivity(intent);
		    }
		    setState(0);
		    notifyListeners(true);
		} catch (ActivityNotFoundException e) {
		    LogController
			    .getInstance()
			    .log(LogController.ERROR,
				    "TheDocHandler.AndroidIntentHandler.startIntent(): "
					    + "activity not found", e);
		    onFailure();
		}
	    } else {
		// no other application can handle the intent
		onFailure();
	    }
	}
    }
}
