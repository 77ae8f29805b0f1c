package app.linkedlist;

/**
 * removeFirst on an empty queue throws NoSuchElementException.
 */
public class Queue2 extends CircularList {

	/**
	 * Adds an object to the end of the queue.
	 */
	@Override
	public void add(Object o) {
		addLast(o);
	}

	/**
	 * Removes and returns an object from the front of this queue.
	 *
	 * @return the object retrieved from the queue.
	 */
	@Override
	public Object removeFirst() {
		return removeFirst2();
	}
}
