/*
 * VectorState that also carries a summary string. The summary defaults to "invalid" and is reset
 * after the inherited text and list on both release and initialize.
 */
package app.session;

public class ReportDetailState extends VectorState {
	private String summary = "invalid";

	private void resetSummary() {
		summary = "invalid";
	}

	@Override
	void release() {
		super.release();
		resetSummary();
	}

	@Override
	void initialize() {
		super.initialize();
		resetSummary();
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

}
