/*
 * Reads two values from DeviceInfo at construction and writes them as density and scaling
 * children, so the values are fixed at that moment.
 */
package app.thex;

import app.controller.DeviceInfo;

/**
 * Writes the screen metrics: density (diagonal in sixteenths of an inch) and scaling (percent).
 */
public class ScreenInfoElement extends ChildListElement {

    public ScreenInfoElement() {
        super("screeninfo");
        CdataValueWriter density = new CdataValueWriter("density");
        density.setValue(Integer.toString(DeviceInfo.getDensity()));
        CdataValueWriter scaling = new CdataValueWriter("scaling");
        scaling.setValue(Integer.toString(DeviceInfo.getScalingPercent()));
        this.children.addElement(density);
        this.children.addElement(scaling);
        // This is reassigned after both children are added, so writeContent sees both of them.
        this.elements = this.children.elements();
    }
}
