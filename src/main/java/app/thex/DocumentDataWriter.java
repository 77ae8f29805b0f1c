/*
 * Builds a documentdata element from a RecordSet: seven value children, a docindexdata child made
 * from the record's items and a counters child made from its entries. All values are captured in
 * the constructor, then buildElements fixes the order docno, fileid, categoryversion, docversion,
 * idxdatatimestamp, docindexdata, autoappendmode, checkincomments, counters.
 */
package app.thex;

import app.session.RecordSet;

/**
 * This writer should return the xml serialization of the RecordSet
 */
public class DocumentDataWriter extends ChildListElement {

    private final CdataValueWriter docNo;
    private final CdataValueWriter fileId;
    private final CdataValueWriter categoryVersion;
    private final CdataValueWriter docVersion;
    private final CdataValueWriter idxDataTimestamp;
    private final DocIndexDataWriter indexWriter;
    private final CdataValueWriter autoAppendMode;
    private final CdataValueWriter checkinComments;
    private final CountersWriter countersWriter;

    /**
     * record must be non-null, since the first getter is called on it directly.
     */
    public DocumentDataWriter(RecordSet record) {
        super("documentdata");

        this.docNo = new CdataValueWriter("docno");
        this.docNo.setValue(record.getKey());

        this.fileId = new CdataValueWriter("fileid");
        // Int getters become decimal strings: fileid takes the total, categoryversion the size and
        // docversion the limit, so a total of 12 is written as "12".
        this.fileId.setValue(new Integer(record.getTotal()).toString());

        this.categoryVersion = new CdataValueWriter("categoryversion");
        this.categoryVersion.setValue(new Integer(record.getSize()).toString());

        this.docVersion = new CdataValueWriter("docversion");
        this.docVersion.setValue(new Integer(record.getLimit()).toString());

        this.idxDataTimestamp = new CdataValueWriter("idxdatatimestamp");
        this.idxDataTimestamp.setValue(record.getTitle());

        // A null item vector is only logged by IndexSearchWriter, giving an empty docindexdata
        // child; a null entries vector likewise gives an empty counters child.
        this.indexWriter = new DocIndexDataWriter(record.getItems());

        this.autoAppendMode = new CdataValueWriter("autoappendmode");
        // The level is an int, written as its decimal string.
        this.autoAppendMode.setValue(Integer.toString(record.getLevel()));

        this.checkinComments = new CdataValueWriter("checkincomments");
        this.checkinComments.setValue(record.getLabel());

        this.countersWriter = new CountersWriter(record.getEntries());

        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.docNo);
        this.children.addElement(this.fileId);
        this.children.addElement(this.categoryVersion);
        this.children.addElement(this.docVersion);
        this.children.addElement(this.idxDataTimestamp);
        this.children.addElement(this.indexWriter);
        this.children.addElement(this.autoAppendMode);
        this.children.addElement(this.checkinComments);
        this.children.addElement(this.countersWriter);

        // initialize the elements vector
        this.elements = this.children.elements();
    }
}
