/*
 * Builds a thexcontent element whose docxml child carries the file settings' directory string.
 */
package app.thex;

import app.docs2.FileSettings;

public class ThexContentWriter extends ChildListElement {

    private final CdataValueWriter docXml;

    public ThexContentWriter(FileSettings file) {
        super("thexcontent");

        this.docXml = new CdataValueWriter("docxml");

        this.setFile(file);

        this.buildElements();
    }

    /**
     * A null directory is written as an empty string; a null file leaves the value unset, which
     * CdataValueWriter logs and writes as an empty block.
     */
    public void setFile(FileSettings file) {
        if (file != null) {
            String xml = file.getDirectory();
            this.docXml.setValue(xml == null ? "" : xml);
        }
    }

    public void buildElements() {
        this.children.removeAllElements();


        if (this.docXml != null) {
            this.children.addElement(this.docXml);
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

}
