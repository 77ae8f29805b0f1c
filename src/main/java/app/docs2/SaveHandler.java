/*
 * Writes a document's bytes to storage through FileHandler and reports the outcome as a state.
 * getResult runs saveDocument, sets state 32 when no URI came back, and calls
 * notifyListeners(true) before returning the state. getFileName looks up the URI of an already
 * saved file by the same name and owner vector.
 */
package app.docs2;

import app.controller.LogController;
import app.platform.FileHandler;
import app.platform.FileNameException;

import java.io.IOException;
import java.util.Vector;

/**
 * Task that saves data to the file system.
 */
class SaveHandler extends AbstractHandler {

    /** The mime type owner of the file. */
    private final Vector mimeTypeOwner;
    /** The name of the file to save. */
    private final String fileName;
    /** The data of the file. */
    private byte[] docData;

    final TheDocHandler context;

    /**
     * Constructor
     * 
     * @param context
     *            the document handler
     * @param filename
     *            the filename that is always used
     * @param doc
     *            the document data
     */
    public SaveHandler(final TheDocHandler context,
	    final String filename, final Vector mimeTypeOwner,
	    final byte[] doc) {
	super(context);
	this.context = context;
	fileName = filename;
	// The owner vector and file name are kept as a pair because writeFile and getExistingFileUri
	// both take them to locate the same file.
	this.mimeTypeOwner = mimeTypeOwner;
	this.docData = doc;
	LogController.getInstance().log(LogController.TRACE,
		"TheDocHandler.AndroidSaveHandler.AndroidSaveHandler(): "
			+ "constructor finished");
    }

    /**
     * Returns the written file's URI, or null when the data is null or writing throws IOException
     * or FileNameException. Errors are logged, not rethrown, so the caller sees only the null.
     */
    protected String saveDocument(final byte[] doc) {

	LogController
		.getInstance()
		.log(LogController.TRACE,
			"TheDocHandler.AndroidCallback.doSaveFile(): "
				+ "document data is "
				+ (doc != null ? "not null" : "null"));
	String fileUri = null;
	try {
	    if (doc != null) {
		fileUri = FileHandler.getInstance().writeFile(doc, mimeTypeOwner,
			fileName);
	    } else {
		LogController.getInstance().log(LogController.ERROR,
			"Exception when saving the file. Document data is " +
			"null. ");
	    }
	} catch (final IOException ioe) {
	    LogController.getInstance().log(LogController.ERROR,
		    "Exception when saving the file. " + ioe.getMessage());
	} catch (final FileNameException fhe) {
	    LogController.getInstance().log(LogController.ERROR,
		    "Exception when saving the file. " + fhe.getMessage());
	}
	return fileUri;
    }

    /**
     * Executes the task and returns the resulting state.
     * 
     * @return the state
     */
    @Override
    public int getResult() {
	LogController
		.getInstance()
		.log(LogController.TRACE,
			"TheDocHandler.AndroidSaveHandler.executeTask(): "
				+ "executeTask called with doc being "
				+ (docData == null ? "null" : " not null"));
	// The state is reset to 0 first, so a repeated call whose save succeeds reports 0 even after
	// an earlier failure.
	setState(0);
	final String docFile = saveDocument(docData);
	if (docFile == null) {
	    LogController.getInstance().log(LogController.TRACE,
		    "PDFViewer.AndroidSaveHandler.executeTask(): " +
		    "File could not be saved");
	    setState(32);
	}
	// Listeners are notified on success and failure alike, after the state is final.
	notifyListeners(true);
	LogController.getInstance().log(LogController.TRACE,
		"TheDocHandler.AndroidSaveHandler.executeTask(): "
			+ "leaving method");
	return getState();
    }

    /**
     * 
     * @return the file name
     * @throws FileNameException
     *             if file does not exist
     */
    public String getFileName() throws FileNameException {
	return FileHandler.getInstance().getExistingFileUri(mimeTypeOwner,
		fileName);
    }

}
