package app.linkedlist;

import java.util.Enumeration;

/**
 * CircularList implements everything here except add and removeFirst. Queue2 maps those to the
 * tail and the head, giving first-in, first-out order.
 */
public interface ObjectList {

	/**
	 * Tells you if there are no elements in the collection
	 *
	 * @return true when there are no elements
	 */
	boolean isEmpty();

	/**
	 * Tells you if the given object is an element of the collection.
	 *
	 * @param e an object that might be in the collection
	 * @return true when the given object is in the collection
	 */
	boolean contains(Object e);

	/**
	 * Empties the list of its elements.
	 */
	void clear();

	/**
	 * Allows you to enumerate over the values of a collection one at a time.
	 *
	 * @return an <code>Enumeration</code> object that will enumerate over the values of this collection
	 */
	Enumeration elements();

	/**
	 * Add the given object to this collection.
	 *
	 * @param e an object to add
	 */
	void add(Object e);

	/**
	 * Removes and returns the first object from this collection
	 *
	 * @return the removed object
	 */
	Object removeFirst();

}
