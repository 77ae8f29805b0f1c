/*
 * Abstract base that adds an index and an owned RecordSet to the number and label fields. Release
 * resets the index and, after releasing the record set, discards it. Initialize reuses or
 * recreates the record set, so getRecord returns null between a release and the next initialize.
 */
package app.session;

public abstract class ItemState extends NumberTextState {
	private int index = -1;
	private RecordSet state = new RecordSet();

	private void resetIndex() {
		index = -1;
	}

	@Override
	void release() {
		super.release();
		resetIndex();
		if(state != null) {
			state.release();
			state = null;
		}
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setState(RecordSet state) {
		this.state = state;
	}

	@Override
	void initialize() {
		super.initialize();
		resetIndex();
		if(state != null) state.initialize();
		else state = new RecordSet();
	}

	/**
	 * Returns the index as text, for example "-1" when it has not been set.
	 */
	public String getIndex() {
		return Integer.toString(index);
	}

	public RecordSet getRecord() {
		return state;
	}

}
