/*
 * Deletes files named by a DeleteFilesElement. An EmptyDocumentSource wipes all camera files. A
 * VectorDocumentSource deletes each listed id, looking it up first among camera files and then
 * among TheDocController's documents. An id found in neither place is passed straight to
 * FileHandler as a path.
 */
package app.controller;

import app.camera.CameraController;
import app.docs2.TheDocController;
import app.platform.FileHandler;
import app.session.commands.DeleteFilesElement;
import app.session.commands.DocumentSource;
import app.session.commands.EmptyDocumentSource;
import app.session.commands.NamedElement;
import app.session.commands.VectorDocumentSource;

import java.util.Enumeration;
import java.util.Vector;

public class DeleteFilesHandler implements RequestHandler {
	public DeleteFilesHandler(ApplicationController controller2) {
		controller = controller2;
	}

	@Override
	public void executeCommand(NamedElement element) {
		if (element instanceof DeleteFilesElement) {
			DocumentSource source = ((DeleteFilesElement) element).getSource();

			// An EmptyDocumentSource means delete everything, not delete nothing.
			if ((source != null) && (source instanceof EmptyDocumentSource)) {
				CameraController.getInstance().deleteAll();

			} else if ((source != null) && (source instanceof VectorDocumentSource)) {
				Vector docIds = ((VectorDocumentSource) source).getDocuments();

				// A null id vector is silently skipped, with no log entry.
				if (docIds != null) {
					Enumeration e = docIds.elements();

					while (e.hasMoreElements()) {
						String id = (String) e.nextElement();
						UriDataObject camUri = CameraController.getInstance().findByName(id);
						DocumentDataObject docUri = TheDocController.getInstance().findByName(id);

						// Camera lookup wins, so an id known to both controllers deletes only the
						// camera file.
						if (camUri != null) {
							CameraController.getInstance().deleteFile(camUri);
						} else if (docUri != null) {
							TheDocController.getInstance().deleteDoc(docUri);
						} else {
							LogController.getInstance().log(LogController.TRACE, "ApplicationController.DeleteFilesHandler.executeCommand(): id is unknown, trying to delete the file nevertheless");
							FileHandler.getInstance().deleteDocument(id);
						}
					}
				}
			} else {
				LogController.getInstance().log(LogController.ERROR, "Data is of wrong type. Ignoring command.");
			}
		} else {
			LogController.getInstance().log(LogController.ERROR, "Command is of wrong type. Ignoring it.");
		}
	}

	public ApplicationController controller;
}
