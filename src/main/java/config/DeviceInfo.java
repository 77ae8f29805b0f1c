/*
 * Holds the device uid, empty until set; only classes in this package can create one.
 */
package config;

public class DeviceInfo {

    // properties
    private String uid = "";

    DeviceInfo() {
        super();
    }

    // methods
    public String getUid() {

        return uid;
    }

    public void setUid(final String uid) {

        this.uid = uid;
    }
}
