/*
 * Sends a retrieved document, which dispatchTask chooses for type 2: processDocument passes the
 * document to the document controller and turns any non-zero result into an error.
 */
package app.controller;

import app.docs.DocConfig;
import app.docs2.TheDocController;
import ui3.ViewNode;

public class SendFileTask extends DocumentSaveHandler {
    public ApplicationController controller;

    public SendFileTask(ApplicationController owner, ViewNode view, int requestType, DocConfig type, String id) {
        super(owner, view, requestType, type, id);
        this.controller = owner;
    }

    @Override
    public void processDocument(DocumentDataObject document) {
        // The cast requires the document to be a UriDataObject, or a ClassCastException is thrown.
        int result = TheDocController.getInstance().countFor((UriDataObject) document);

        // Zero means success; any other result becomes the error code given to handleError.
        if (result != 0) {
            handleError(new ApplicationException(result, "Error while trying to send file"));
        }
    }
}
