/*
 * Fetches a document for one preview element and, once it is stored, asks that element to show it.
 * A display failure becomes an application error handed to the base handler.
 */
package app.controller;

import app.docs.DocException;
import app.model.ActionHandler;

/**
 * Gets the document of a preview element (its own config) and hands the stored file to the
 * element to show.
 */
public class DocumentRetrieveTask extends DocumentSaveHandler {

    final ActionHandler target;
    final int page;

    public DocumentRetrieveTask(ApplicationController controller, int size, String uri, int page, ActionHandler target) {
        // The element's own config describes the document, and the controller supplies a fresh
        // view control for the task.
        super(controller, controller.newDocViewControl(), size, target.getConfig(), uri);

        this.controller = controller;
        this.target = target;
        this.page = page;
    }

    @Override
    public void processDocument(DocumentDataObject doc) {
        LogController.getInstance().log(LogController.TRACE, "ApplicationController.DocumentRetrieveTask.processDocument(): showing page " + page);
        try {
            target.showUri(doc);
        } catch (DocException e) {
            // The DocException's code is kept, and the error is marked not retryable with an empty
            // hint.
            handleError(new ApplicationException(e.getCode(), e.getMessage(), e, false, ""));
        }
    }

    public ApplicationController controller;
}
