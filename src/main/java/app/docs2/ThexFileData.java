/*
 * Metadata record whose getDirectory returns the text of the Document.xml entry from the matching
 * received file. The constructor copies the three Settings2 values so each getter returns what the
 * source returned, then finds the file with owner.findByName. A missing file or entry, or a failed
 * extraction, leaves content as INVALID_VALUE.
 */
package app.docs2;

import app.controller.LogController;

public class ThexFileData extends DocMetadata implements FileSettings {
	String content = INVALID_VALUE;
	public FileReceiverController owner;

	public ThexFileData(final FileReceiverController owner,
			final Settings2 metadata) {
		this.owner = owner;
		setFileName(metadata.getMimeType());
		setDirectory(metadata.getFileName());
		setMimeType(metadata.getDefaultDirectory());

		try {
			content = owner.thexExtractor.extractFile(owner.findByName(this
					.getFileName()), owner.optionsFor(-3), "Document.xml");
			if (content == null) {
				content = INVALID_VALUE;
			}
		} catch (final FileExtractException e) {
			LogController.getInstance().log(LogController.ERROR, "FileReceiverController.ThexFileDataImpl.ThexFileDataImpl(): Could not extract thex file.", e);
			content = INVALID_VALUE;
		}
	}

	@Override
	public String getDirectory() {
		return content;
	}
}
