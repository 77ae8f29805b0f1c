/*
 * Doubly linked circular list built around a sentinel header node, whose next and prev point back
 * to itself when the list is empty, so the elements run from header.next to header.prev. Each
 * change adjusts size and increments modCount, which ListEnumerator compares against to detect
 * changes.
 */
package app.linkedlist;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public abstract class CircularList implements ObjectList {

	int size = 0;

	ListNode header;

	int modCount = 0;

	/**
	 * Monitor guarding the links, size and modCount; ListEnumerator locks it too.
	 */
	Object lock;

	public CircularList() {
		lock = new Object();
		synchronized(lock) {
			header = new ListNode(this, null);
			header.next = header;
			header.prev = header;
		}
	}

	ListEnumerator enumeratorAt(int index) {
		synchronized (lock) {
			return new ListEnumerator(this, index);
		}
	}
		
	/**
	 * Joins the node's neighbours and nulls its links; on an empty list header.next is header, so
	 * removal throws NoSuchElementException.
	 */
	void removeEntry(ListNode entry) {
		synchronized(entry) {
			if (entry == header) {
				throw new NoSuchElementException();
			}
			entry.prev.next = entry.next;
			entry.next.prev = entry.prev;
			entry.next = null;
			entry.prev = null;
			size--;
			modCount++;
		}
	}

	/**
	 * Splices a new node in front of before; passing header appends, since header.prev is the last
	 * element.
	 */
	public void addBefore(Object o, ListNode before) {
		synchronized(lock) {
			ListNode newEntry = new ListNode(this, o);
			newEntry.next = before;
			newEntry.prev = before.prev;
			before.prev.next = newEntry;
			before.prev = newEntry;
			size++;
			modCount++;
		}
	}

	@Override
	public boolean isEmpty() {
		synchronized(lock) {
			return (size == 0);
		}
	}

	boolean matchesNode(ListNode node, Object o) {
		return (o == null) ? (node.value == null) : o.equals(node.value);
	}

	@Override
	public boolean contains(Object o) {
		synchronized(lock) {
			return indexOf(o) > -1;
		}
	}

	/**
	 * Walks forward from the first element, counting, until a match or a return to header.
	 * Example: searching b in [a, b] checks a (counter 0), then b (counter 1), and returns 1; an
	 * empty list returns -1.
	 */
	public int indexOf(Object o) {
		synchronized(lock) {
			boolean matches;
			int result = -1;
			ListNode entry = header;
			int counter = -1;
			
			do {
				matches = entry.next != header && matchesNode(entry.next, o);
				counter++;
				entry = entry.next;
			} while(!matches && entry != header);
			if (matches) {
				result = counter;
			}
			
			return result;
		}
	}

	@Override
	public void clear() {
		synchronized(lock) {
			// Only the header is relinked; the detached nodes keep their old links.
			header.next = header;
			header.prev = header;
			size = 0;
			modCount++;
		}
	}
	
	@Override
	public Enumeration elements() {
		return enumeratorAt(0);
	}

	public void addLast(Object o) {
		synchronized(lock) {
			addBefore(o, header);
		}
	}

	public Object removeFirst2() {
		synchronized(lock) {
			ListNode r = header.next;
			removeEntry(header.next);
			return r.value;
		}
	}
}
