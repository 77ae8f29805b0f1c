/*
 * Declares one check, acceptChild, which takes a ViewNode and an insertion index and returns a
 * boolean.
 */
package ui3;

public interface ChildInsertListener extends Labels {
	
	boolean acceptChild(ViewNode element, int index);
}
