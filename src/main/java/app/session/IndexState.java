/*
 * ItemState with an extra position that starts at -1. Both release and initialize set the position
 * back to -1, each time after the inherited fields are reset.
 */
package app.session;

public class IndexState extends ItemState {
	private int position = -1;

	private void resetPosition() {
		position = -1;
	}

	@Override
	public void release() {
		super.release();
		resetPosition();
	}

	@Override
	void initialize() {
		super.initialize();
		resetPosition();
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

}
