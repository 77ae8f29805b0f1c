/*
 * Session element named createSession that bundles a session key, a state string and a set of
 * per-session state objects, each with plain accessors. Most references start null and are filled
 * in by setters; the log starts as a new SectionState and the state string starts as invalid. No
 * accessor validates or copies its argument.
 */
package app.session.commands;

import app.session.HolderState;
import app.session.IndexState;
import app.session.PlainState;
import app.session.ReportState;
import app.session.RetrieveState;
import app.session.SectionState;
import app.session.WorkflowState;
import java.util.Vector;

public class CreateSessionElement extends SessionElement {

	//=========================================================
	// 	Constructors
	//=========================================================

	public CreateSessionElement() {
		super();
		setName("createSession");
	}

	//=========================================================
	// 	getters and setters
	//=========================================================

	public void setSessionList(Vector sessionList) {
		// Stores the caller's Vector itself, not a copy.
		this.sessionList = sessionList;
	}

	public void setSessionSink(PlainState sessionSink) {
		this.sessionSink = sessionSink;
	}

	public void setSessionTarget(HolderState sessionTarget) {
		this.sessionTarget = sessionTarget;
	}

	public void setSessionLog(SectionState sessionLog) {
		this.sessionLog = sessionLog;
	}

	public void setSessionWatcher(IndexState sessionWatcher) {
		this.sessionWatcher = sessionWatcher;
	}

	public void setSessionRequest(RetrieveState sessionRequest) {
		this.sessionRequest = sessionRequest;
	}

	public void setSessionLoader(ReportState sessionLoader) {
		this.sessionLoader = sessionLoader;
	}

	public void setSessionView(WorkflowState sessionView) {
		this.sessionView = sessionView;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public RetrieveState getSessionRequest() {
		return sessionRequest;
	}

	/**
	 * Any string is accepted; nothing checks it against the initial invalid value.
	 */
	public void setSessionState(String sessionState) {
		this.sessionState = sessionState;
	}

	public WorkflowState getSessionView() {
		return sessionView;
	}

	public IndexState getSessionWatcher() {
		return sessionWatcher;
	}

	public SectionState getSessionLog() {
		return sessionLog;
	}

	public ReportState getSessionLoader() {
		return sessionLoader;
	}

	public HolderState getSessionTarget() {
		return sessionTarget;
	}

	public PlainState getSessionSink() {
		return sessionSink;
	}

	public String getSessionState() {
		return sessionState;
	}

	//=========================================================
	// 	member variables
	//=========================================================

	private String sessionKey = "";
	/**
	 * Stays invalid until setSessionState replaces it.
	 */
	private String sessionState = "invalid";

	/**
	 * Null until setSessionList is called, so getSessionList returns null before then.
	 */
	private Vector sessionList = null;
	/**
	 * Request, view, watcher, loader, target and sink all stay null until their setters run, so
	 * their getters may return null.
	 */
	private RetrieveState sessionRequest = null;
	private WorkflowState sessionView = null;
	private IndexState sessionWatcher = null;
	/**
	 * Created eagerly, unlike the other states, so getSessionLog returns a non-null value unless
	 * setSessionLog is given null.
	 */
	private SectionState sessionLog = new SectionState();
	private ReportState sessionLoader = null;
	private HolderState sessionTarget = null;
	private PlainState sessionSink = null;

	public Vector getSessionList() {
		return sessionList;
	}
}
