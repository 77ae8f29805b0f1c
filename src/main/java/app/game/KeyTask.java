package app.game;

import ui3.ChildInsertListener;
import ui3.ViewNode;

/**
 * Posted to the window manager to pass a pointer position back to its screen.
 */
public class KeyTask extends ViewNode implements ChildInsertListener {

	public EventScreen owner;
	int pointerX;
	int pointerY;

	public KeyTask(EventScreen owner, int compX, int compY) {
		super(-1);
		this.owner=owner;
		this.pointerX=compX; this.pointerY=compY;
		this.setListener(this, true);
	}
	
	@Override
	public boolean acceptChild(ViewNode child, int index) {
		// Replays the stored position to the owner; returning false refuses the child.
		owner.onPointerMove(pointerX, pointerY);
		return false;
	}
	
}
