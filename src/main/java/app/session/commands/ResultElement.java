/*
 * Typed element named result that holds one integer result, -1 until setResult stores another
 * value.
 */
package app.session.commands;

public class ResultElement extends TypedElement {
	private int result = -1;
	//=====================================================
	// 	Constructors
	//=====================================================

	public ResultElement() {
		super();
		setName("result");
	}


	//=====================================================
	// 	getters and setters
	//=====================================================

	/**
	 *
	 * @param i
	 */
	public void setResult(int i) {
		// Any int is accepted, including -1, so -1 alone cannot show whether setResult was called.
		result = i;
	}

	/**
	 *
	 * @return int
	 */
	public int getResult() {
		return result;
	}

}
