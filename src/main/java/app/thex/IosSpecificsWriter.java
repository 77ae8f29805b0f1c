/*
 * Builds the iosspecifics element with a single devicetype child whose value is the decimal string
 * of Styles.getMaxLines(), set in setDefaults before buildElements fixes the children.
 */
package app.thex;

import app.ios.ui.Styles;

public class IosSpecificsWriter extends ChildListElement implements SpecificsWriter {

    private CdataValueWriter deviceType = null;

    public IosSpecificsWriter() {
        super("iosspecifics");

        this.deviceType = new CdataValueWriter("devicetype");

        this.setDefaults();

        this.buildElements();
    }

    public void setDefaults() {
        this.deviceType.setValue(Integer.toString(Styles.getMaxLines()));
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.deviceType);

        // initialize the elements vector
        this.elements = this.children.elements();
    }
}
