/*
 * A nativeid CDATA element whose value is read from a system property when it is constructed.
 */
package app.thex;

import obverix.microedition.midlet.xyzApplicationImpl;

/**
 * Writes the device's push id as nativeid; empty while the platform has given none.
 */
public class NativeIdElement extends CdataValueWriter {

    public NativeIdElement() {
        super("nativeid");
        String id = xyzApplicationImpl.getSystemProperty("mobiledesigner.device.push.id");
        // A null property becomes an empty string, so setValue never receives null.
        this.setValue(id == null ? "" : id);
    }
}
