/*
 * Parses a case identifier block: the casedefid, casetypeid and caseid tags fill the first, second
 * and third values of one CounterSet, which getCaseFields returns.
 */
package app.client;

import app.session.CounterSet;
import xmlparser.XmlParser;

public class CaseIdContainer extends XmlParser {

    final CounterSet caseFields = new CounterSet();

    public CaseIdContainer() {
        // Add command tags.
        registerHandler("casedefid", new CaseDefIdHandler(this));
        registerHandler("casetypeid", new CaseTypeIdHandler(this));
        registerHandler("caseid", new CaseIdHandler(this));
    }

    public CounterSet getCaseFields() {
        return caseFields;
    }
}
