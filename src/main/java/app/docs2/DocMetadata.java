/*
 * Holds three strings behind the Settings2 accessors, each starting as the shared INVALID_VALUE.
 * Values are stored crosswise: setDirectory feeds getFileName, setFileName feeds getMimeType, and
 * setMimeType feeds getDefaultDirectory.
 */
package app.docs2;

public class DocMetadata implements Settings2 {


	private String name = INVALID_VALUE;
	private String version = INVALID_VALUE;
	private String path = INVALID_VALUE;
	/**
	 * Static and mutable: field initializers read it on each construction, and reset restores it.
	 */
	public static String INVALID_VALUE = "invalid";
	public DocMetadata() {
	}
	
	public static void reset() {
		INVALID_VALUE = "invalid";
	}

	@Override
	public String getFileName() {
		return name;
	}

	@Override
	public void setDirectory(String val) {
		name = val;
	}

	@Override
	public void setFileName(final String val) {
		this.version = val;
	}

	@Override
	public String getMimeType() {
		return version;
	}
	@Override
	public void setMimeType(final String val) {
		this.path = val;
	}

	@Override
	public String getDefaultDirectory() {
		return path;
	}

}
