/*
 * ItemState holding a nested ReportDetailState. Release releases the inherited fields and then the
 * detail. Initialize reinitializes the existing detail, or creates one if it was set to null.
 */
package app.session;

public class ReportState extends ItemState {
	private ReportDetailState detail = new ReportDetailState();

	@Override
	void release() {
		super.release();
		// Releasing and then initializing the detail keeps the same object and gives it a new
		// empty list, so getDetail stays non-null after release.
		if(detail != null) {
			detail.release();
			detail.initialize();
		}
	}

	public void setDetail(ReportDetailState detail) {
		this.detail = detail;
	}

	@Override
	void initialize() {
		super.initialize();
		if(detail != null) detail.initialize();
		else detail = new ReportDetailState();
	}

	public ReportDetailState getDetail() {
		return detail;
	}

}
