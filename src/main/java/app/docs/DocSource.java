package app.docs;

/**
 * Supplies the document configuration currently in effect.
 */
public interface DocSource {

    /**
     * Returns the current document configuration.
     *
     * @return the doc configuration
     */
    public DocConfig getConfig();
}
