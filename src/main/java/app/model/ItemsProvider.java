package app.model;

import java.util.Vector;

/**
 * Implementing objects provide a list of items.
 */
public interface ItemsProvider {

    /**
     * Returns the list of items.
     * Throws a ModelException if the item list could not be constructed properly.
     */
    public Vector getItemList() throws ModelException;
}
