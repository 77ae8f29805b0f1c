package app.linkedlist;

/**
 * <code>ListNode</code> is an element that holds some data stored within an
 * instance of <code>CircularList</code>.
 */
public class ListNode {

	/**
	 * Links are null until the node is linked into a list, and removeEntry sets them back to null.
	 */
	public ListNode next = null;

	public ListNode prev = null;

	public CircularList owner;

	public Object value;

	public ListNode(CircularList owner, Object value) {
		this.owner = owner;
		this.value = value;
	}
}
