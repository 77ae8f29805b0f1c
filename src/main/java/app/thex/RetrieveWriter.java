/*
 * Extends the categorized folder writer with two extra children, which are appended after the
 * inherited ones.
 */
package app.thex;

import app.session.RetrieveState;

/**
 * Writes the retrieve part: the folder fields, then its case and page number.
 */
public class RetrieveWriter extends CategorizedFolderWriter {

    private final CaseWriter caseWriter;
    private final CdataValueWriter pageNo;

    public RetrieveWriter(RetrieveState state) {
        super("retrieve", "retrievestep", state);
        this.caseWriter = new CaseWriter(state.getCounters());
        this.pageNo = new CdataValueWriter("pageno");
        this.pageNo.setValue(state.getCount());
        // This is called only after caseWriter and pageNo are set, because addChildren adds both
        // fields and would add nulls if it ran earlier.
        this.rebuild();
    }

    @Override
    public void addChildren() {
        super.addChildren();
        this.children.addElement(this.caseWriter);
        this.children.addElement(this.pageNo);
    }
}
