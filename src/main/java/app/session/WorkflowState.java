/*
 * NumberTextState that adds several integer fields defaulting to -1, several string fields
 * defaulting to "invalid", and an owned RecordSet. Release resets the scalars and, after releasing
 * the record set, discards it. Initialize resets the scalars and then reinitializes or recreates
 * the record set. When the command name is "Workflow", SessionState reads the record set's key and
 * limit through getItems.
 */
package app.session;

public class WorkflowState extends NumberTextState {
	private int startIndex = -1;
	private int endIndex = -1;
	private int totalCount = -1;
	private String title = "invalid";
	private int pageSize = -1;
	/**
	 * Unlike the scalar fields, this object is set to null by release, so getItems returns null
	 * until initialize or setItems runs. SessionState.getCommandKey dereferences it for the
	 * "Workflow" command.
	 */
	private RecordSet items = new RecordSet();
	private int currentPage = -1;
	private String footer = "invalid";
	private int flagCount = -1;
	private String status = "invalid";

	/**
	 * Resets only the scalar fields; release and initialize handle the record set separately.
	 */
	private void resetFields() {
		startIndex = -1;
		endIndex = -1;
		totalCount = -1;
		title = "invalid";
		pageSize = -1;
		currentPage = -1;
		footer = "invalid";
		flagCount = -1;
		status = "invalid";
	}

	@Override
	void release() {
		super.release();
		resetFields();
		if(items != null) {
			items.release();
			items = null;
		}
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	/**
	 * Stored by reference, so a later release or initialize on this state also resets the caller's
	 * RecordSet.
	 */
	public void setItems(RecordSet items) {
		this.items = items;
	}

	@Override
	void initialize() {
		super.initialize();
		resetFields();
		if(items != null) items.initialize();
		else items = new RecordSet();
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setFooter(String footer) {
		this.footer = footer;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setFlagCount(int flagCount) {
		this.flagCount = flagCount;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public String getTitle() {
		return title;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Returns the same RecordSet object this state holds, so changes made through it are seen by
	 * SessionState's command getters.
	 */
	public RecordSet getItems() {
		return items;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public String getFooter() {
		return footer;
	}

	public int getFlagCount() {
		return flagCount;
	}

	public String getStatus() {
		return status;
	}

}
