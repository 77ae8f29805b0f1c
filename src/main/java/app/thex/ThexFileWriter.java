/*
 * Builds a thex element for one file: idserver, idclient and type values and a nested thexcontent
 * child, all taken from the same FileSettings.
 */
package app.thex;

import app.docs2.FileSettings;

public class ThexFileWriter extends ChildListElement {

    private final CdataValueWriter idServer;
    private final CdataValueWriter idClient;
    private final CdataValueWriter type;
    private ThexContentWriter contentWriter;

    public ThexFileWriter(FileSettings file) {
        super("thex");

        this.idServer = new CdataValueWriter("idserver");
        this.idClient = new CdataValueWriter("idclient");
        this.type = new CdataValueWriter("type");

        this.setFile(file);

        this.buildElements();
    }

    /**
     * Each null string becomes empty; idserver takes the MIME type, idclient the file name and
     * type the default directory. A null file leaves the values unset and creates no content
     * writer.
     */
    public void setFile(FileSettings file) {
        if (file != null) {
            String id = file.getMimeType();
            this.idServer.setValue(id == null ? "" : id);

            id = file.getFileName();
            this.idClient.setValue(id == null ? "" : id);

            id = file.getDefaultDirectory();
            this.type.setValue(id == null ? "" : id);

            this.contentWriter = new ThexContentWriter(file);
        }
    }

    public void buildElements() {
        this.children.removeAllElements();


        if (this.idServer != null) {
            this.children.addElement(this.idServer);
        }

        if (this.idClient != null) {
            this.children.addElement(this.idClient);
        }

        if (this.type != null) {
            this.children.addElement(this.type);
        }

        // contentWriter exists only when setFile received a file, so a null file gives a thex
        // element without thexcontent.
        if (this.contentWriter != null) {
            this.children.addElement(this.contentWriter);
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

}
