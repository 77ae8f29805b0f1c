/*
 * Builds a case element with casedefid, casetypeid and caseid children, taken in that order from
 * the first, second and third values of a counter set. buildElements clears the children first, so
 * calling it again does not duplicate them.
 */
package app.thex;

import app.session.CounterSet;

public class CaseWriter extends ChildListElement {

    private final CdataValueWriter caseDefId;
    private final CdataValueWriter caseTypeId;
    private final CdataValueWriter caseId;

    public CaseWriter(CounterSet counters) {
        super("case");

        this.caseDefId = new CdataValueWriter("casedefid");
        this.caseDefId.setValue(counters.getFirst());

        this.caseTypeId = new CdataValueWriter("casetypeid");
        this.caseTypeId.setValue(counters.getSecond());

        this.caseId = new CdataValueWriter("caseid");
        this.caseId.setValue(counters.getThird());

        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.caseDefId);
        this.children.addElement(this.caseTypeId);
        this.children.addElement(this.caseId);

        this.elements = this.children.elements();
    }
}
