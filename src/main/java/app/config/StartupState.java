/*
 * Plain carrier of launch settings. AppConfig.createStartupState sets the data-source holder and
 * the camera-derived file settings, and readers fetch them through the getters. Both fields stay
 * null until their setters run, and the getters return the stored references as they are.
 */
package app.config;

import app.camera.CameraVectorBase;

/**
 * this class provides start up settings
 * 
 * 
 */
public class StartupState {
    /** Data source. */
    private DataSourceHolder holder;

    /** File settings. */
    private CameraVectorBase settings;

    /**
     * Instance of the holder
     * 
     * @return DataSourceHolder
     */
    public DataSourceHolder getHolder() {
	return holder;
    }

    /**
     * Set the holder
     * 
     * @param holder
     */
    public void setHolder(final DataSourceHolder holder) {
	this.holder = holder;
    }

    /**
     * Setter for settings
     * 
     * @param settings
     */
    public void setSettings(final CameraVectorBase settings) {
	this.settings = settings;
    }

    /**
     * Getter for settings
     * 
     * @return CameraVectorBase file settings
     */
    public CameraVectorBase getSettings() {
	return settings;
    }

}
