/*
 * Extends TextHolder with two booleans that both default to true. Both release and initialize
 * reset the inherited text first and then set the flags back to true. The getters encode each flag
 * as "1" or "0".
 */
package app.session;

public class FlagState extends TextHolder {
	private boolean active = true;
	private boolean visible = true;

	private void resetFlags() {
		active = true;
		visible = true;
	}

	@Override
	void release() {
		super.release();
		resetFlags();
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	void initialize() {
		super.initialize();
		resetFlags();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getActive() {
		return active?"1":"0";
	}

	public String getVisible() {
		return visible?"1":"0";
	}

}
