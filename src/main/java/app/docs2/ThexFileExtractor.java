/*
 * Reads one named entry from a zip archive referenced by a UriDataObject and returns it as text. A
 * uri without the file scheme is first copied into a temporary file in the given folder, and that
 * copy is deleted after extraction. Failures surface as FileExtractException.
 */
package app.docs2;

import android.net.Uri;

import app.controller.LogController;
import app.controller.UriDataObject;
import app.platform.FileHandler;
import app.platform.FileNameException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ThexFileExtractor {
    
	String extractFile(final UriDataObject uriObj, final java.util.Vector folder, final String fileNameToGet) throws FileExtractException {
		// A null uri object or entry name is rejected with a message naming both values.
		if(uriObj != null && fileNameToGet != null) {
		    
		    String fileNameFromUri;
		    boolean needToDeleteFile = false;
		    try {
                	Uri uri = Uri.parse(uriObj.getUri());
                	// Only file uris can be opened by path, so any other scheme is read into
                	// memory and written as "tmp.thex" in the folder; a null name from writeFile
                	// leads to the exception below.
                	if(!uri.getScheme().equals("file")) {
                	    byte[] data = FileHandler.getInstance().readFileData(uriObj.getUri());
					fileNameFromUri = FileHandler.getInstance().writeFile(data, folder,"tmp.thex");
                	    if(fileNameFromUri != null) {
                		uri = Uri.parse(fileNameFromUri);
                		needToDeleteFile = true;
                	    }
                	    else {
                		uri = null;
                	    }
                	}
                if(uri != null) {
                		// The result may be null when the archive has no matching entry; the
                		// temporary copy is deleted after extractEntry returns.
                		String contentFile = extractEntry(uri.getPath(), fileNameToGet);
                		if(needToDeleteFile) {
            		    	FileHandler.getInstance().deleteDocument(uri.toString());
                		}
                		return contentFile;
                	}
                else {
                		throw new FileExtractException("File could not be extracted.");
                	}
            } catch (final IOException e) {
                throw new FileExtractException("Thex file could not be extracted.", e);
            } catch (final FileNameException e) {
            	throw new FileExtractException("Thex file could not be extracted.", e);
            } 
	
		}
		else {
			throw new FileExtractException(
					"File could not be extracted. Uri is " + 
					(uriObj == null ? "null" : uriObj.getUri()) + ". File to get is " +
					(fileNameToGet == null ? "null" : fileNameToGet + "."));
		}
	}
	
	void noop() {
	}

	/**
	 * Returns null after logging a warning, so FileReceiverController.getUris2 also returns null.
	 */
	Vector inject() {
		LogController.getInstance().log(LogController.WARNING, "Nothing to inject on Android.");
		return null;
	}
	
	/**
	 * Compares each entry's full name case-insensitively, so "Document.xml" matches "document.xml"
	 * but not "docs/Document.xml"; the loop stops at the first match.
	 */
	private String extractEntry(final String output, final String fileNameToGet) throws IOException, FileExtractException {
		String content = null;
		final ZipFile zF = new ZipFile(output);
		if (zF != null) {
			LogController.getInstance().log(LogController.TRACE, "FileReceiverHandler.doExtract(): Try to find file " + fileNameToGet);
			final Enumeration enumeration = zF.entries();
			while (enumeration.hasMoreElements() && content == null) {
					final ZipEntry extracted = (ZipEntry) enumeration.nextElement();
					if (extracted.getName().toLowerCase().equals(fileNameToGet.toLowerCase())) {
						LogController.getInstance().log(LogController.TRACE, "FileReceiverHandler.doExtract(): Start to reead content file");
						final InputStream is = zF.getInputStream(extracted);
						final ByteArrayOutputStream contentBaos = new ByteArrayOutputStream();
						// The entry is copied in 1024-byte chunks and then decoded with the
						// platform default charset.
						final byte[] chunk = new byte[1024];
						int chunkSize = 0;
						while ((chunkSize = is.read(chunk)) != -1) {
							contentBaos.write(chunk, 0, chunkSize);
						}
						content = new String(contentBaos.toByteArray());
						LogController.getInstance().log(LogController.TRACE, "FileReceiverHandler.doExtract(): Finished reading the content file");

					}
			}
			zF.close();
		
		} else {
			throw new FileExtractException("Could not instantiate zip file");

		}
		// A missing entry is only logged and yields null, which ThexFileData replaces with
		// INVALID_VALUE.
		if (content == null) {
			LogController.getInstance().log(LogController.TRACE, "FileReceiverHandler.doExtract(): content file not found or could not be read");
		}
		return content;
	}
}
