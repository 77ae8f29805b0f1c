/*
 * Holds integer fields defaulting to -1, string fields defaulting to "invalid", and two vectors.
 * Release resets the scalars, then empties both vectors and drops them, leaving them null.
 * Initialize resets the scalars and either empties the existing vectors or creates new ones, so
 * the lists are usable again afterwards.
 */
package app.session;

import java.util.Vector;

public class RecordSet {
	private int key = -1;
	private int total = -1;
	private int size = -1;
	private int limit = -1;
	private String title = "invalid";
	private Vector items = new Vector();
	private int level = -1;
	private String label = "invalid";
	private Vector entries = new Vector();

	private void resetFields() {
		key = -1;
		total = -1;
		size = -1;
		limit = -1;
		title = "invalid";
		level = -1;
		label = "invalid";
	}

	void release() {
		resetFields();
		if(items != null) {
			// Emptying before dropping also clears the contents for any other holder of the same
			// Vector, such as one passed in through setItems or setEntries.
			items.removeAllElements();
			items = null;
		}
		if(entries != null) {
			entries.removeAllElements();
			entries = null;
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stores the caller's Vector by reference, so later changes made by either side are seen by
	 * both.
	 */
	public void setItems(Vector items) {
		this.items = items;
	}

	public void setKey(int key) {
		this.key = key;
	}

	void initialize() {
		resetFields();
		// A Vector supplied through setItems or setEntries is emptied in place here, not replaced.
		if(items != null) items.removeAllElements();
		else items = new Vector();
		if(entries != null) entries.removeAllElements();
		else entries = new Vector();
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setEntries(Vector entries) {
		this.entries = entries;
	}

	/**
	 * Unlike the other numeric getters, this returns the key as text, and
	 * SessionState.getCommandKey parses it back: key 42 gives "42", which becomes 42 again.
	 */
	public String getKey() {
		return Integer.toString(key);
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getTotal() {
		return total;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getSize() {
		return size;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLimit() {
		return limit;
	}

	public String getTitle() {
		return title;
	}

	public Vector getItems() {
		return items;
	}

	public int getLevel() {
		return level;
	}

	public String getLabel() {
		return label;
	}

	public Vector getEntries() {
		return entries;
	}

}
