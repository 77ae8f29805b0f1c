/*
 * Process-wide singleton holding the current session id, the command name, a pending list and
 * seven typed sub-states. getInstance creates and initializes it lazily, and CreateSessionHandler
 * fills it. release tears every part down and clears the singleton, so the next getInstance starts
 * from defaults. The getCommand methods choose which sub-state to read from the current command
 * name.
 */
package app.session;

import java.util.Vector;

public class SessionState {
	/**
	 * Created lazily by getInstance, and set back to null by both resetInstance and release.
	 */
	private static SessionState instance = null;
	private String sessionId = "invalid";
	private String commandName = "invalid";
	private Vector pending = new Vector();
	private RetrieveState retrieveState = new RetrieveState();
	private WorkflowState workflowState = new WorkflowState();
	private IndexState indexState = new IndexState();
	private SectionState sectionState = new SectionState();
	private ReportState reportState = new ReportState();
	private HolderState holderState = new HolderState();
	private PlainState plainState = new PlainState();

	private SessionState(){
	}	

	/**
	 * Drops only the reference; unlike release, it does not release the sub-states.
	 */
	public static void resetInstance() {
		instance = null;
	}

	/**
	 * The first call, or the first after release or resetInstance, builds and initializes a new
	 * object; later calls return that same object.
	 */
	public static SessionState getInstance() {
		if(instance == null) {
			instance = new SessionState();
			// The field initializers have already created every sub-state, so this call resets
			// each one in place and recreates nothing.
			instance.initialize();
		}
		return instance;
	}

	private void resetFields() {
		sessionId = "invalid";
		commandName = "invalid";
	}

	/**
	 * Package-private, so only code in this package, such as CreateSessionHandler, can change the
	 * session id.
	 */
	void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setPending(Vector pending) {
		this.pending = pending;
	}

	public void setPlainState(PlainState plainState) {
		this.plainState = plainState;
	}

	public void setHolderState(HolderState holderState) {
		this.holderState = holderState;
	}

	public void setSectionState(SectionState sectionState) {
		this.sectionState = sectionState;
	}

	public void setIndexState(IndexState indexState) {
		this.indexState = indexState;
	}

	public void setRetrieveState(RetrieveState retrieveState) {
		this.retrieveState = retrieveState;
	}

	public void setReportState(ReportState reportState) {
		this.reportState = reportState;
	}

	public void setWorkflowState(WorkflowState workflowState) {
		this.workflowState = workflowState;
	}

	public void setCommandName(String commandName) {
		this.commandName = commandName;
	}

	/**
	 * Each sub-state is released and then set to null, so those getters return null until
	 * initialize runs. The final step clears the singleton, so getInstance builds a new object
	 * rather than returning this emptied one.
	 */
	void release() {
		resetFields();
		if(pending != null) {
			pending.removeAllElements();
			pending = null;
		}
		if(retrieveState != null) {
			retrieveState.release();
			retrieveState = null;
		}
		if(workflowState != null) {
			workflowState.release();
			workflowState = null;
		}
		if(indexState != null) {
			indexState.release();
			indexState = null;
		}
		if(sectionState != null) {
			sectionState.release();
			sectionState = null;
		}
		if(reportState != null) {
			reportState.release();
			reportState = null;
		}
		if(holderState != null) {
			holderState.release();
			holderState = null;
		}
		if(plainState != null) {
			plainState.release();
			plainState = null;
		}
		instance = null;
	}

	/**
	 * Can be called on a released object: any part that is null is recreated, and existing parts
	 * are reset in place.
	 */
	public void initialize() {
		resetFields();
		if(pending != null) pending.removeAllElements();
		else pending = new Vector();
		if(retrieveState != null) retrieveState.initialize();
		else retrieveState = new RetrieveState();
		if(workflowState != null) workflowState.initialize();
		else workflowState = new WorkflowState();
		if(indexState != null) indexState.initialize();
		else indexState = new IndexState();
		if(sectionState != null) sectionState.initialize();
		else sectionState = new SectionState();
		if(reportState != null) reportState.initialize();
		else reportState = new ReportState();
		if(holderState != null) holderState.initialize();
		else holderState = new HolderState();
		if(plainState != null) plainState.initialize();
		else plainState = new PlainState();
	}

	public String getSessionId() {
		return sessionId;
	}

	public RetrieveState getRetrieveState() {
		return retrieveState;
	}

	public WorkflowState getWorkflowState() {
		return workflowState;
	}

	public IndexState getIndexState() {
		return indexState;
	}

	public SectionState getSectionState() {
		return sectionState;
	}

	public ReportState getReportState() {
		return reportState;
	}

	public HolderState getHolderState() {
		return holderState;
	}

	public PlainState getPlainState() {
		return plainState;
	}

	public String getCommandName() {
		return commandName;
	}

	public Vector getPending() {
		return pending;
	}

	// the state read depends on the current command name; -1 for unknown commands
	public int getCommandKey() {
		// "Retrieve" reads the key of RetrieveState's record set, "Workflow" the key of
		// WorkflowState's items, and "Report" the key of IndexState's record set, not
		// ReportState's. For "Workflow" with a key of 5, getKey gives "5" and parseInt gives 5.
		// The command name must be non-null, because equals is called on it.
		return commandName.equals("Retrieve")?Integer.parseInt(retrieveState.getRecord().getKey()):commandName.equals("Workflow")?Integer.parseInt(workflowState.getItems().getKey()):commandName.equals("Report")?Integer.parseInt(indexState.getRecord().getKey()):-1;
	}

	public int getCommandValue() {
		// Uses the same three-way choice as getCommandKey, but returns the chosen record set's
		// limit as an int directly. Because a limit also defaults to -1, a result of -1 can mean
		// either an unknown name or an unset limit.
		return commandName.equals("Retrieve")?retrieveState.getRecord().getLimit():commandName.equals("Workflow")?workflowState.getItems().getLimit():commandName.equals("Report")?indexState.getRecord().getLimit():-1;
	}

	public String getCommandText() {
		// Returns the label of the chosen state. For an unrecognized name it returns null, not
		// "invalid".
		return commandName.equals("Retrieve")?retrieveState.getLabel():commandName.equals("Workflow")?workflowState.getLabel():commandName.equals("Report")?indexState.getLabel():null;
	}

}
