/*
 * Builds a workflow step element from a WorkflowState: the step name, folder and token from
 * FolderTokenWriter, then workflow values and a documentdata child. Every value is captured in the
 * constructor, and rebuild is called last because it calls addChildren, which adds these fields.
 */
package app.thex;

import app.session.WorkflowState;

public class WorkflowWriter extends FolderTokenWriter {

    private final CdataValueWriter instanceNo;
    private final CdataValueWriter wfToken;
    private final CdataValueWriter instanceFilter;
    private final CdataValueWriter processFilter;
    private final CdataValueWriter pageNo;
    private final DocumentDataWriter dataWriter;

    private final CdataValueWriter nextTaskNo;
    private final CdataValueWriter addInfo;
    private final CdataValueWriter wfChoice;
    private final CdataValueWriter wfChecklist;

    public WorkflowWriter(WorkflowState wfState) {
        super("workflow", "workflowstep", wfState);

        this.instanceNo = new CdataValueWriter("instanceno");
        // Int getters become decimal strings; instanceno takes the start index and wftoken the end
        // index, so an end index of 7 is written as "7".
        this.instanceNo.setValue(Integer.toString(wfState.getStartIndex()));

        this.wfToken = new CdataValueWriter("wftoken");
        this.wfToken.setValue(Integer.toString(wfState.getEndIndex()));

        this.instanceFilter = new CdataValueWriter("instancefilter");
        this.instanceFilter.setValue(wfState.getTitle());

        // Likewise processfilter takes the total count, pageno the page size, nexttaskno the
        // current page and wfchoice the flag count.
        this.processFilter = new CdataValueWriter("processfilter");
        this.processFilter.setValue(Integer.toString(wfState.getTotalCount()));

        this.pageNo = new CdataValueWriter("pageno");
        this.pageNo.setValue(Integer.toString(wfState.getPageSize()));

        // The state's items serve as the RecordSet for documentdata, so a null value fails inside
        // DocumentDataWriter.
        this.dataWriter = new DocumentDataWriter(wfState.getItems());

        this.nextTaskNo = new CdataValueWriter("nexttaskno");
        this.nextTaskNo.setValue(Integer.toString(wfState.getCurrentPage()));

        this.addInfo = new CdataValueWriter("addinfo");
        this.addInfo.setValue(wfState.getFooter());

        this.wfChoice = new CdataValueWriter("wfchoice");
        this.wfChoice.setValue(Integer.toString(wfState.getFlagCount()));

        this.wfChecklist = new CdataValueWriter("wfchecklist");
        this.wfChecklist.setValue(wfState.getStatus());

        this.rebuild();
    }

    @Override
    public void addChildren() {
        // The base children come first, so the order is workflowstep, folder, token, then the ten
        // children below.
        super.addChildren();

        this.children.addElement(this.instanceNo);
        this.children.addElement(this.wfToken);
        this.children.addElement(this.instanceFilter);
        this.children.addElement(this.processFilter);
        this.children.addElement(this.pageNo);
        this.children.addElement(this.dataWriter);

        this.children.addElement(this.nextTaskNo);
        this.children.addElement(this.addInfo);
        this.children.addElement(this.wfChoice);
        this.children.addElement(this.wfChecklist);
    }

}
