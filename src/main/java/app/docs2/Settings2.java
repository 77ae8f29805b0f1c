package app.docs2;

/**
 * settings interface.
 */
public interface Settings2 {

    /**
     * 
     * @param fileName
     *            the fileName to set
     */
    void setFileName(String fileName);

    /**
     * 
     * @param directory
     *            the directory to set
     */
    void setDirectory(String directory);

    /**
     * 
     * @return the mime type
     */
    String getMimeType();

    /**
     * 
     * @param mimeType
     *            the mime type to set
     */
    void setMimeType(String mimeType);

    /**
     * 
     * @return the directory
     */
    String getDefaultDirectory();

    /**
     * 
     * @return the file name
     */
    String getFileName();
}
