package app.controller;

import app.docs.DocConfig;

/**
 * Interface for reporting the getImage task status to the caller.
 */
public interface ImageCallback extends ControllerListener {
    /**
     * Sets the current status of the task.
     */
    public void setStatus(int value);

    /**
     * Supplies the options used to build the image request.
     */
    public DocConfig getOptions();
}
