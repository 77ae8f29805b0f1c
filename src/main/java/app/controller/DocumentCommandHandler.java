/*
 * Routes document-related commands. GetDocElement opens, views, edits or sends a document through
 * a control created by ApplicationController, according to the document type. The other elements
 * refresh the document cache, release checked-out ranges, or call controller.prepareState() to
 * finish a save. Unknown commands raise DocException 31.
 */
package app.controller;

import app.docs.DocConfig;
import app.docs.DocException;
import app.docs.DocRange;
import app.docs2.TheDocController;
import app.session.commands.ClearCacheElement;
import app.session.commands.FinishSaveElement;
import app.session.commands.GetDocElement;
import app.session.commands.NamedElement;
import app.session.commands.RemoveCheckedOutElement;

import java.util.Enumeration;
import java.util.Vector;

public class DocumentCommandHandler implements RequestHandler {
	public DocumentCommandHandler(ApplicationController controller2) {
		controller = controller2;
	}

	@Override
	public void executeCommand(NamedElement element) throws DocException, FileTransferResetException {
		if (element instanceof GetDocElement) {
			ApplicationController.uiController.returnToMainWindow();
			DocConfig config = ((GetDocElement) element).toRequest();

			// Registration happens before the type switch, so a document with an unknown type is
			// still recorded as checked out before code 32 is thrown.
			if (config.getQuality() != 0) {
				TheDocController.getInstance().addCheckedOut(config);
			}

			// Types 1–4 each pick a control and action name, and the element's page count and
			// config go to dispatchTask. Any other type throws FileTransferResetException 32.
			switch (config.getType()) {
			case 3:
				controller.dispatchTask(controller.newDocOpenControl(), "actionopenwith", ((GetDocElement) element).getPageCount(), config);
				break;
			case 1:
				controller.dispatchTask(controller.newDocViewControl(), "actionviewwithcoice", ((GetDocElement) element).getPageCount(), config);
				break;
			case 4:
				controller.dispatchTask(controller.newDocEditControl(), "actionedit", ((GetDocElement) element).getPageCount(), config);
				break;
			case 2:
				controller.dispatchTask(controller.newDocSendControl(), "actionsend", ((GetDocElement) element).getPageCount(), config);
				break;
			default:
				throw new FileTransferResetException(32, "Unknown document purpose.");
			}
		} else if (element instanceof ClearCacheElement) {
			TheDocController.getInstance().refresh();
		} else if (element instanceof RemoveCheckedOutElement) {
			Vector checkedOut = ((RemoveCheckedOutElement) element).getCheckedOut();
			Enumeration e = checkedOut.elements();

			while (e.hasMoreElements()) {
				DocRange doc = (DocRange) e.nextElement();
				TheDocController.getInstance().removeCheckedOut(doc);
			}
		} else if (element instanceof FinishSaveElement) {
			// Reached from ConnectHandler.finishProcessing, which dispatches a FinishSaveElement.
			controller.prepareState();
		} else {
			throw new DocException(31, "Command is of wrong type.");
		}
	}

	public ApplicationController controller;
}
