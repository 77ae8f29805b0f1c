/*
 * Holds three integer counters that start at -1 and go back to -1 on both release and initialize.
 * The getters return them as decimal strings.
 */
package app.session;

public class CounterSet {
	private int first = -1;
	private int second = -1;
	private int third = -1;

	private void resetCounts() {
		first = -1;
		second = -1;
		third = -1;
	}

	void release() {
		resetCounts();
	}

	public void setFirst(int first) {
		this.first = first;
	}

	void initialize() {
		resetCounts();
	}

	public void setSecond(int second) {
		this.second = second;
	}

	/**
	 * For example, after setFirst(7) this returns "7"; before any set it returns "-1".
	 */
	public String getFirst() {
		return Integer.toString(first);
	}

	public void setThird(int third) {
		this.third = third;
	}

	public String getSecond() {
		return Integer.toString(second);
	}

	public String getThird() {
		return Integer.toString(third);
	}

}
