/*
 * Document save handler whose processing step asks the doc controller singleton, through
 * countForFlagNoCache with true, to make the saved document available for editing.
 */
package app.controller;

import app.docs2.TheDocController;
import app.docs.DocConfig;
import ui3.ViewNode;

public class EditFileTask extends DocumentSaveHandler {

    public EditFileTask(ApplicationController controller, ViewNode node, int nextState, DocConfig docConfig, String fileName) {
        super(controller, node, nextState, docConfig, fileName);

        this.controller = controller;
    }

    @Override
    public void processDocument(DocumentDataObject doc) {
        int error = TheDocController.getInstance().countForFlagNoCache(doc, true);

        // Zero means success; any other value becomes the ApplicationException code passed to
        // handleError.
        if (error != 0) {
            handleError(new ApplicationException(error, "Error while trying to make file available for edit."));
        }
    }

    public ApplicationController controller;
}
