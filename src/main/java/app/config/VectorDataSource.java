/*
 * Data source that inherits element handling from ElementList and adds a second vector of items.
 * AppConfig sets the elements to the session URIs and the items to TheDocController's checked-out
 * list.
 */
package app.config;

import app.controller.ElementList;

import java.util.Vector;

/**
 * Data source, that represents the items of the application.
 * 
 * 
 */
public class VectorDataSource extends ElementList implements DataSource {
    /** List of items. */
    private Vector items;

    /**
     * set the items vector
     * 
     * @param items
     *            the items
     */
    public void setItems(final Vector items) {
	this.items = items;
    }

    /**
     * 
     * @return the items
     */
    public Vector getItems() {
	return items;
    }

}
