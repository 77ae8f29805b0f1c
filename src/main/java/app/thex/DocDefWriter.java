/*
 * Builds a docdef element with ten value children taken from a DocConfig. The constructor creates
 * the child writers, fills them in setDocument and then fixes their order in buildElements.
 * Because the same writer objects stay in the children list, a later setDocument call changes the
 * values without rebuilding.
 */
package app.thex;

import app.docs.DocConfig;

/**
 * This class handles binding the handheld device's view of a document to the server's internal document definition
 */
public class DocDefWriter extends ChildListElement {

    private CdataValueWriter doctype = null;
    private CdataValueWriter docEncoding = null;
    private CdataValueWriter token = null;
    private CdataValueWriter serverId = null;
    private CdataValueWriter purpose = null;
    private CdataValueWriter docNo = null;
    private CdataValueWriter docVersion = null;
    private CdataValueWriter fileId = null;
    private CdataValueWriter cacheId = null;
    private CdataValueWriter checkedOut = null;

    public DocDefWriter(DocConfig doc) {
        super("docdef");

        this.doctype = new CdataValueWriter("doctype");
        this.docEncoding = new CdataValueWriter("docencoding");
        this.token = new CdataValueWriter("token");
        this.serverId = new CdataValueWriter("serverid");
        this.purpose = new CdataValueWriter("purpose");
        this.docNo = new CdataValueWriter("docno");
        this.docVersion = new CdataValueWriter("docversion");
        this.fileId = new CdataValueWriter("fileid");
        this.cacheId = new CdataValueWriter("cacheid");
        this.checkedOut = new CdataValueWriter("checkedout");

        this.setDocument(doc);

        this.buildElements();
    }

    /**
     * The addElement order is the child order: doctype first, checkedout last.
     */
    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.doctype);
        this.children.addElement(this.docEncoding);
        this.children.addElement(this.token);
        this.children.addElement(this.serverId);
        this.children.addElement(this.purpose);
        this.children.addElement(this.docNo);
        this.children.addElement(this.docVersion);
        this.children.addElement(this.fileId);
        this.children.addElement(this.cacheId);
        this.children.addElement(this.checkedOut);

        // initialize the elements vector
        this.elements = this.children.elements();
    }

    /**
     * Int getters are wrapped in Integer and turned into decimal strings, so a format code of 3 is
     * written as "3"; token, id and label pass through as strings. The pairs are fixed here: docno
     * takes the start index, docversion the count, fileid the end index, cacheid the label and
     * checkedout the quality. A null doc fails at the first getter.
     */
    public void setDocument(DocConfig doc) {
        this.doctype.setValue(new Integer(doc.getFormatCode()).toString());
        this.docEncoding.setValue(new Integer(doc.getEncoding()).toString());
        this.token.setValue(doc.getToken());
        this.serverId.setValue(doc.getId());
        this.purpose.setValue(new Integer(doc.getType()).toString());
        this.docNo.setValue(new Integer(doc.getStartIndex()).toString());
        this.docVersion.setValue(new Integer(doc.getCount()).toString());
        this.fileId.setValue(new Integer(doc.getEndIndex()).toString());
        this.cacheId.setValue(doc.getLabel());
        this.checkedOut.setValue(new Integer(doc.getQuality()).toString());
    }

}
