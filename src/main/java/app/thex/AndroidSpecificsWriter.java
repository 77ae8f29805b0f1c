/*
 * Builds the androidspecifics element with one densitytype child. The constructor sets the value
 * before buildElements captures the children enumeration, so the element is complete once
 * construction ends.
 */
package app.thex;

import app.ios.ui.Styles;

public class AndroidSpecificsWriter extends ChildListElement implements SpecificsWriter {

    private CdataValueWriter densityType = null;

    public AndroidSpecificsWriter() {
        super("androidspecifics");

        this.densityType = new CdataValueWriter("densitytype");

        this.setDensity();

        this.buildElements();
    }

    public void setDensity() {
        // The value is the decimal string of Styles.getMaxLines(), read at the time of the call.
        this.densityType.setValue(Integer.toString(Styles.getMaxLines()));
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.densityType);

        // initialize the elements vector
        this.elements = this.children.elements();
    }
}
