package app.docs2;

/**
 * file settings interface.
 */
public interface FileSettings extends Settings2 {
    /**
     * 
     * @return the directory
     */
    String getDirectory();

}
