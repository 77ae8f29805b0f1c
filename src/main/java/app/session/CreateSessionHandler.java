/*
 * Copies the contents of a create-session command into the shared SessionState singleton. The key,
 * state name and list are always copied, even when they are null. Each sub-state object replaces
 * the stored one only when the command supplies a non-null value, so any part the command leaves
 * out keeps whatever the session held before.
 */
package app.session;

import app.session.commands.CreateSessionElement;
import app.session.commands.SessionElement;

	public class CreateSessionHandler implements CommandHandler{

	public CommandDispatcher dispatcher;
	public CreateSessionHandler(CommandDispatcher d) {dispatcher = d;}
	@Override
	public void handle(SessionElement command) {
		// The cast is unconditional, so this handler expects the dispatcher to route only
		// CreateSessionElement instances under its name.
		SessionState.getInstance().setSessionId(((CreateSessionElement)command).getSessionKey());
		// The value stored here becomes the command name, which later selects the sub-state that
		// getCommandKey, getCommandValue and getCommandText read.
		SessionState.getInstance().setCommandName(((CreateSessionElement)command).getSessionState());
		SessionState.getInstance().setPending(((CreateSessionElement)command).getSessionList());
		RetrieveState session_request = ((CreateSessionElement)command).getSessionRequest();
		// A null value here leaves the previous RetrieveState in place rather than clearing it;
		// the same applies to each of the checks below.
		if(session_request != null) {
			SessionState.getInstance().setRetrieveState(session_request);
		}
		WorkflowState session_view = ((CreateSessionElement)command).getSessionView();
		if(session_view != null) {
			SessionState.getInstance().setWorkflowState(session_view);
		}
		IndexState session_watcher = ((CreateSessionElement)command).getSessionWatcher();
		if(session_watcher != null) {
			SessionState.getInstance().setIndexState(session_watcher);
		}
		SectionState session_log = ((CreateSessionElement)command).getSessionLog();
		if(session_log != null) {
			SessionState.getInstance().setSectionState(session_log);
		}
		ReportState session_loader = ((CreateSessionElement)command).getSessionLoader();
		if(session_loader != null) {
			SessionState.getInstance().setReportState(session_loader);
		}
		HolderState session_target = ((CreateSessionElement)command).getSessionTarget();
		if(session_target != null) {
			SessionState.getInstance().setHolderState(session_target);
		}
		PlainState session_sink = ((CreateSessionElement)command).getSessionSink();
		if(session_sink != null) {
			SessionState.getInstance().setPlainState(session_sink);
		}
	}

	}
