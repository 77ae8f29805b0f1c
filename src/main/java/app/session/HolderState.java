/*
 * Text state that owns a nested VectorState. Release tears the nested state down and drops it.
 * Initialize reuses the nested state if present or creates a new one, so a released holder becomes
 * usable again after initialize.
 */
package app.session;

public class HolderState extends TextState {
	private VectorState holder = new VectorState();

	@Override
	void release() {
		super.release();
		// After release the holder is null, so getHolder returns null until initialize or
		// setHolder is called.
		if(holder != null) {
			holder.release();
			holder = null;
		}
	}

	public void setHolder(VectorState holder) {
		this.holder = holder;
	}

	@Override
	void initialize() {
		super.initialize();
		if(holder != null) holder.initialize();
		else holder = new VectorState();
	}

	public VectorState getHolder() {
		return holder;
	}

}
