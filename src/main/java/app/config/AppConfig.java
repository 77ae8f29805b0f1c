/*
 * Holds app-wide setup in a lazily created singleton. It builds the navigation views keyed by name
 * and assembles the StartupState used at launch. The session given to setSession decides which
 * data source that state carries, so setSession must run before createStartupState for the
 * session's URIs to appear. clearSession, reset and clear drop that state again.
 */
package app.config;

import app.camera.CameraController;
import app.controller.ApplicationController;
import app.docs2.HasUriList;
import app.docs2.TheDocController;

import view.model.HeaderedView;
import view.model.SplashView;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Application specific configurations.
 * 
 * 
 */
public class AppConfig {

    /** Instance. */
    private static AppConfig instance;

    /** Session instance. */
    private HasUriList session = null;

    /**
     * creates the navigation items for this app.
     * 
     * @return Hashtable of NavigationItems
     */
    public Hashtable createNavigationItems() {
	// Views are keyed by their getName(). If both names were equal, the header put second would
	// replace the splash, and a null name would make Hashtable throw.
	final Hashtable items = new Hashtable();
	final SplashView splash = new SplashView(ApplicationController
		.getInstance().getString(86));
	final HeaderedView header = new HeaderedView();
	header.setName("splash_nav");
	items.put(splash.getName(), splash);
	items.put(header.getName(), header);
	return items;
    }

    /**
     * Singleton, do not instantiate.
     */
    private AppConfig() {
    }

    /**
     * resets the AppConfig. This is needed for application lifecycle.
     */
    public static void reset() {
	instance = null;
    }

    /**
     * Returns the AppConfig instance.
     * 
     * @return AppConfig
     */
    public static AppConfig getInstance() {
	// After reset or clear, the next call builds a fresh instance, so any session set earlier is
	// lost.
	if (instance == null) {
	    instance = new AppConfig();
	}
	return instance;
    }

    /**
     * clears the AppConfig instance.
     */
    public static void clear() {
	instance = null;
    }

    /**
     * Sets a session containing uris to display for the status of a session.
     * 
     * @param session
     */
    public void setSession(final HasUriList session) {
	this.session = session;
    }

    /**
     * Clears the session.
     */
    public void clearSession() {
	session = null;
    }

    /**
     * creates the startup state.
     * 
     * @return StartupState for aplication launch
     */
    public StartupState createStartupState() {
	final StartupState state = new StartupState();
	/* create the data source. */
	final DataSourceHolder holder = new DataSourceHolder();
	/* create the data source for the setting list */
	final Vector apps = (session == null) ? null : session.getUris();
	DataSource dataSource;
	// A missing session, a null URI list and an empty one all fall back to EmptyDataSource.
	if (apps == null || apps.size() <= 0) {
	    dataSource = new EmptyDataSource();
	} else {
	    dataSource = new VectorDataSource();
	    ((VectorDataSource) dataSource).setElements(apps);
	    ((VectorDataSource) dataSource).setItems(TheDocController.getInstance().getCheckedOut());
	}
	holder.setDataSource(dataSource);
	state.setHolder(holder);
	// Settings come from CameraController whichever data source was chosen above.
	state.setSettings(CameraController.getInstance().createFileFilter());
	return state;
    }
}
