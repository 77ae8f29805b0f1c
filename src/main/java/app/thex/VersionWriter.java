/*
 * Builds a version element with appversion, serviceversion, xmlprotocol and profile children. The
 * first three are fixed strings set in setValues; only profile is computed, from the compat level
 * of VersionChecker.
 */
package app.thex;

import app.controller.VersionChecker;

public class VersionWriter extends ChildListElement {

    private CdataValueWriter appVersion = null;
    private CdataValueWriter serviceVersion = null;
    private CdataValueWriter xmlProtocol = null;
    private CdataValueWriter profile = null;

    public VersionWriter() {
        super("version");

        this.appVersion = new CdataValueWriter("appversion");
        this.serviceVersion = new CdataValueWriter("serviceversion");
        this.xmlProtocol = new CdataValueWriter("xmlprotocol");
        this.profile = new CdataValueWriter("profile");

        this.setValues();

        this.buildElements();
    }

    public void setValues() {
        this.appVersion.setValue("6.0.0");
        this.serviceVersion.setValue("1.0.0.0");
        this.xmlProtocol.setValue("8.0.0");
        // The compat level is an int written as its decimal string, so 2 becomes "2".
        this.profile.setValue(Integer.toString(VersionChecker.getCompatLevel()));
    }

    /**
     * Clearing before addChildren keeps a second call from duplicating the four children.
     */
    public void buildElements() {
        this.children.removeAllElements();

        this.addChildren();

        this.elements = this.children.elements();
    }

    public void addChildren() {
        this.children.addElement(this.appVersion);
        this.children.addElement(this.serviceVersion);
        this.children.addElement(this.xmlProtocol);
        this.children.addElement(this.profile);
    }

}
