/*
 * Document save handler whose processing step asks the doc controller singleton, through
 * countForType, to open the saved document in another app. A nonzero result becomes the
 * ApplicationException code given to handleError.
 */
package app.controller;

import app.docs2.TheDocController;
import app.docs.DocConfig;
import ui3.NativeDisplayObject;
import ui3.ViewNode;

public class OpenFileTask extends DocumentSaveHandler {

    public OpenFileTask(ApplicationController controller, ViewNode node, int nextState, DocConfig docConfig, String fileName) {
        super(controller, node, nextState, docConfig, fileName);

        this.controller = controller;
    }

    @Override
    public void processDocument(DocumentDataObject doc) {
        // The listener must be a NativeDisplayObject, or this cast throws ClassCastException.
        int error = TheDocController.getInstance().countForType(doc, (NativeDisplayObject)getListener());

        if (error != 0) {
            handleError(new ApplicationException(error, "Error while trying to open file in other app"));
        }
    }

    public ApplicationController controller;
}
