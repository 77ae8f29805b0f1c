/*
 * Fetches a document through the base handler and, in processDocument, passes it to
 * TheDocController to open outside the app, reporting a non-zero result as an error.
 */
package app.controller;

import app.docs.DocConfig;
import app.docs2.TheDocController;
import ui3.ViewNode;

/**
 * Gets a document and shows it in an external viewer app.
 */
public class ExternalViewTask extends DocumentSaveHandler {

    public ExternalViewTask(ApplicationController controller, ViewNode node, int nextState, DocConfig docConfig, String fileName) {
        super(controller, node, nextState, docConfig, fileName);

        this.controller = controller;
    }

    @Override
    public void processDocument(DocumentDataObject doc) {
        // View with default (the preview's own action) opens the viewer directly; any other view
        // offers the chooser. A non-zero result is reported as an ApplicationException with that code.
        int error = TheDocController.getInstance().countForFlag(doc, !"actionviewwithdefault".equals(captureContext()));

        if (error != 0) {
            handleError(new ApplicationException(error, "Error while trying to view the file"));
        }
    }

    public ApplicationController controller;
}
