/*
 * Holds a DocConfig fixed at construction and returned by getOptions. onResponse hides the app
 * bar, dismisses the display window, stores the received bytes through TheDocController and passes
 * the stored document to handleDocument. Missing data, a failed save or any exception is turned
 * into an ApplicationException and passed to handleError.
 */
package app.controller;

import app.docs.DocConfig;
import app.docs2.DocKey;
import app.docs2.TheDocController;
import app.window.MainWindow;
import ui3.ViewNode;

public abstract class DocumentSaveHandler extends AbstractParentHandler {
	
	final DocConfig document;
	
	public DocumentSaveHandler(ApplicationController controller, ViewNode window, int recoveryPoint, DocConfig aDocument, String requestName) {
		super(controller, window, recoveryPoint, requestName);
		document = aDocument;
	}

	/**
	 * Stores the received binary data and hands the stored document on.
	 */
	@Override
	public void onResponse(byte[] data) {
		((MainWindow) controller.getCurrentWindow()).hideAppbar();
	
		try {
			ApplicationController.uiController.dismissDisplayWindow();
			
			// Null data gives error 32, and a null result from saveDoc gives error 51. In both
			// cases the error is reported before it is logged.
			if (data != null) {
				DocumentDataObject doc = TheDocController.getInstance().saveDoc(getOptions(), data);

				if (doc != null) {
					handleDocument(doc);
				} else {
					handleError(new ApplicationException(51, "Could not save the doc"));
					LogController.getInstance().log(LogController.ERROR, "Document could not be saved", null);
				}
			} else {
				handleError(new ApplicationException(32, "Document is null"));
				LogController.getInstance().log(LogController.ERROR, "No document received", null);
			}
		} catch (DocKey ex2) {
			// A DocKey keeps its own code and message and is passed along as the cause.
			handleError(new ApplicationException(ex2.getCode(), ex2.getMessage(), ex2, false, ""));
		} catch (Exception ex3) {
			// Any other exception, including one thrown inside handleDocument, becomes code 32
			// with a generic message. The exception itself is not logged.
			handleError(new ApplicationException(32, "Document not available for unknown reason."));
		}
	}

	/**
	 * @return Returns the document.
	 */
	@Override
	public DocConfig getOptions() {
		return document;
	}
}
