/*
 * Adds a number (default -1) and a label (default "invalid") to the base text. Both release and
 * initialize reset the inherited text first and then these two fields.
 */
package app.session;

public abstract class NumberTextState extends TextState {
	private int number = -1;
	private String label = "invalid";

	private void resetNumberAndLabel() {
		number = -1;
		label = "invalid";
	}

	@Override
	void release() {
		super.release();
		resetNumberAndLabel();
	}

	@Override
	void initialize() {
		super.initialize();
		resetNumberAndLabel();
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Renders the number as decimal text; for example, setNumber(12) makes this return "12".
	 */
	public String getNumber() {
		return Integer.toString(number);
	}

	public String getLabel() {
		return label;
	}

}
