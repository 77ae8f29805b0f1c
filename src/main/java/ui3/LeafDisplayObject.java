/*
 * Base for native display objects without children: its addChildAt logs a message and returns
 * false for any child.
 */
package ui3;

public abstract class LeafDisplayObject extends NativeDisplayObject {

	public LeafDisplayObject(int tag) {
		super(tag);
	}
	
	
	
	@Override
	public boolean addChildAt(int index, ViewNode child) {
		
		WindowManager.log("nUIElementDisplay.insertAt - trying to add a child - not supported",1);
		return false;
	}
}
