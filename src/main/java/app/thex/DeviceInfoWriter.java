/*
 * Builds the deviceinfo element from static data read through app.controller.DeviceInfo plus the
 * uid of the passed config.DeviceInfo. The constructor creates each child writer, picks a platform
 * specifics writer from the platform code, fills the values with setDeviceData and then fixes the
 * child order in buildElements. That order is platform, firmware, model, uid, theuid, the native
 * id and screen info elements, cameratype, and last the specifics element when one exists.
 */
package app.thex;

import app.controller.LogController;
import config.DeviceInfo;

/**
 * This class is used to write information about the handheld device to the server
 */
public class DeviceInfoWriter extends ChildListElement {

    private final CdataValueWriter platform;
    private final CdataValueWriter firmware;
    private final CdataValueWriter model;
    private final CdataValueWriter uid;
    private final CdataValueWriter theUid;
    private final NativeIdElement detailWriter;
    private final ScreenInfoElement extraDetailWriter;
    private final SpecificsWriter specificsWriter;
    private final CdataValueWriter cameraType;

    /**
     * Platform code read once in the constructor; it only selects the specifics writer.
     */
    private int platformCode;

    public DeviceInfoWriter(DeviceInfo info) {
        super("deviceinfo");

        this.platform = new CdataValueWriter("platform");
        this.firmware = new CdataValueWriter("firmware");
        this.model = new CdataValueWriter("model");
        this.uid = new CdataValueWriter("uid");
        this.theUid = new CdataValueWriter("theuid");
        this.cameraType = new CdataValueWriter("cameratype");

        this.detailWriter = new NativeIdElement();
        this.extraDetailWriter = new ScreenInfoElement();
        this.platformCode = app.controller.DeviceInfo.getPlatformCode();
        // set the platform specific writer as retrieved from the platform number
        switch (this.platformCode) {
            case 1:
                this.specificsWriter = new AndroidSpecificsWriter();
                break;
            case 2:
                this.specificsWriter = new IosSpecificsWriter();
                break;
            case 3:
                this.specificsWriter = new Win8SpecificsStubWriter();
                break;
            case 4:
                this.specificsWriter = new Win8SpecificsWriter();
                break;
            default:
                // Any other code is logged and leaves specificsWriter null, so the element is
                // written without a specifics child.
                LogController.getInstance().log(LogController.ERROR, "Unknown platform. Cannot determine specifics writer.");
                this.specificsWriter = null;
                break;
        }

        this.setDeviceData(info);

        this.buildElements();
    }

    public void buildElements() {
        this.children.removeAllElements();

        this.children.addElement(this.platform);
        this.children.addElement(this.firmware);
        this.children.addElement(this.model);
        this.children.addElement(this.uid);
        this.children.addElement(this.theUid);
        this.children.addElement(this.detailWriter);
        this.children.addElement(this.extraDetailWriter);
        this.children.addElement(this.cameraType);

        if (this.specificsWriter != null) {
            this.children.addElement(this.specificsWriter);
        }

        // initialize the elements vector
        this.elements = this.children.elements();
    }

    public void setDeviceData(DeviceInfo device) {
        this.platform.setValue(app.controller.DeviceInfo.getPlatform());
        this.firmware.setValue(app.controller.DeviceInfo.getFirmwareString());
        this.model.setValue(app.controller.DeviceInfo.getDeviceName());
        this.uid.setValue(app.controller.DeviceInfo.getDeviceUid());
        // Only theuid comes from the passed device object, so a null device fails here after the
        // four static values are set.
        this.theUid.setValue(device.getUid());
        // The cameratype child takes the int from getBatteryLevel as a decimal string, so 80
        // becomes "80".
        this.cameraType.setValue(Integer.toString(app.controller.DeviceInfo.getBatteryLevel()));
    }

}
