/*
 * Parses a report block into an IndexState, whose text comes from the reportstep tag.
 */
package app.client;

import app.session.IndexState;
import app.session.ItemState;

/**
 * Parser for the "report" block of a session, filling an IndexState.
 */
public class ReportBuilder extends BaseTag {

    public ReportBuilder() {
        super();
        // StepTag stores the text of reportstep as the state's text.
        registerHandler("reportstep", new StepTag(this));
    }

    public ItemState createRoot() {
        return new IndexState();
    }

    public IndexState getReportState() {
        return (IndexState) state;
    }
}
