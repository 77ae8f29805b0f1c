/*
 * ItemState that also owns a count, a CounterSet, a TextHolder description, a FlagState and a
 * list. Release resets the count and the counters in place, releases and then discards the
 * description and flags, and empties the list but keeps it. Initialize resets every part and
 * recreates any part that is null. As a result, after release getDescription and getFlags return
 * null, while getCounters and getItems stay usable.
 */
package app.session;

import java.util.Vector;

public class RetrieveState extends ItemState {
	private int count = -1;
	private CounterSet counters = new CounterSet();
	private TextHolder description = new TextHolder();
	private FlagState flags = new FlagState();
	private Vector items = new Vector();

	private void resetCount() {
		count = -1;
	}

	@Override
	void release() {
		super.release();
		resetCount();
		// The counters object is kept and reset rather than set to null, unlike the description
		// and flags below.
		if(counters != null) {
			counters.release();
			counters.initialize();
		}
		if(description != null) {
			description.release();
			description = null;
		}
		if(flags != null) {
			flags.release();
			flags = null;
		}
		// The list is emptied but not set to null, unlike the record set that ItemState discards.
		if(items != null) items.removeAllElements();
		super.release();
	}

	public void setItems(Vector items) {
		this.items = items;
	}

	public void setCounters(CounterSet counters) {
		this.counters = counters;
	}

	public void setDescription(TextHolder description) {
		this.description = description;
	}

	public void setFlags(FlagState flags) {
		this.flags = flags;
	}

	@Override
	void initialize() {
		super.initialize();
		resetCount();
		if(counters != null) counters.initialize();
		else counters = new CounterSet();
		if(description != null) description.initialize();
		else description = new TextHolder();
		if(flags != null) flags.initialize();
		else flags = new FlagState();
		// A Vector supplied through setItems is held by reference, so it is emptied here as well.
		if(items != null) items.removeAllElements();
		else items = new Vector();
	}

	public void setCount(int count) {
		this.count = count;
	}

	public CounterSet getCounters() {
		return counters;
	}

	public TextHolder getDescription() {
		return description;
	}

	public FlagState getFlags() {
		return flags;
	}

	public Vector getItems() {
		return items;
	}

	public String getCount() {
		return Integer.toString(count);
	}

}
