/*
 * Concrete text state that adds nothing; its overrides only delegate to TextState.
 */
package app.session;

public class PlainState extends TextState {
	@Override
	void release() {
		super.release();
	}

	@Override
	void initialize() {
		super.initialize();
	}

}
