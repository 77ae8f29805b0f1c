/*
 * Walks a CircularList from a starting index, holding a cursor node and its position, and takes
 * the list's lock on each call. nextElement throws ListModifiedException once modCount differs
 * from the value captured at construction.
 */
package app.linkedlist;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * <code>ListEnumerator</code> allows you to enumerate over the values of a
 * <code>CircularList</code> one at a time.
 */
public class ListEnumerator implements Enumeration {

	final int expectedModCount;

	int index;

	ListNode cursor;

	public CircularList list;

	public ListEnumerator(CircularList list, int nextIndex) {
		this.list = list;

		synchronized(list.lock) {
			if (nextIndex < 0 || nextIndex > list.size) {
				throw new IndexOutOfBoundsException("Index "+nextIndex);
			}
	
			expectedModCount = list.modCount;
	
			// Starts from the nearer end: with size 5 and index 4, it steps back once from header
			// instead of forward four times. An index equal to size leaves the cursor on header.
			if (nextIndex <= list.size / 2) {
				cursor = list.header.next;
				for (index = 0; index != nextIndex; index++) {
					cursor = cursor.next;
				}
			} else {
				cursor  = list.header;
				for (index = list.size; index != nextIndex; index--) {
					cursor = cursor.prev;
				}
			}
		}
	}

	void checkModification() {
		if (list.modCount != expectedModCount ) {
			throw new ListModifiedException(
					"The list has been modified while being interated through");
		}
	}

	@Override
	public boolean hasMoreElements() {
		synchronized(list.lock) {
			return index < list.size;
		}
	}

	@Override
	public Object nextElement() {
		synchronized(list.lock) {
			checkModification();
			// Reaching size means the cursor is on header.
			if (index == list.size) {
				throw new NoSuchElementException();
			}
			Object result = cursor.value;
			cursor = cursor.next;
			index++;
			return result;
		}
	}
}
