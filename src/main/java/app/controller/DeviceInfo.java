/*
 * Answers device questions from host system properties read through xyzApplicationImpl, from the
 * configuration and display metrics of the app's resources, and from its package manager. Only the
 * platform name and code are cached, in static fields under the class lock, so a changed property
 * shows only after reset(). Every other getter reads its source on each call. The many code
 * getters all return the one cached code.
 */
package app.controller;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import obverix.microedition.midlet.xyzApplicationImpl;

/**
 * Static facts about the device and platform, read once from the host's system properties and display
 * metrics and cached until reset(). Platform codes: 1 Android, 2 iOS, 3 Windows Phone 8, 4 Windows 10;
 * the several code getters are the names the callers know the same number by.
 */
public class DeviceInfo {

    /** What getOsVersion() gives when the firmware version is unknown. */
    public static final int osVersion = -1;

    private static String platform;
    /**
     * -1 means not yet computed; computing sets 0 or 1, so the code is derived once until reset().
     */
    private static int platformCode = -1;

    public static synchronized void reset() {
        platform = null;
        platformCode = -1;
    }

    /** Property of the host (xyzApplicationImpl.getSystemProperty). */
    static String getProperty(String name) {
        return xyzApplicationImpl.getSystemProperty(name);
    }

    static Resources getResources() {
        // Falls back to Resources.getSystem() when no app instance is set, so the screen and touch
        // getters still have a configuration to read.
        return (xyzApplicationImpl.instance != null) ? xyzApplicationImpl.instance.getResources() : Resources.getSystem();
    }

    public static synchronized String getPlatform() {
        // A null property is not cached and is read again on the next call.
        if (platform == null) {
            platform = getProperty("mobiledesigner.platform");
        }
        return platform;
    }

    public static synchronized int getPlatformCode() {
        if (platformCode == -1) {
            String name = getPlatform();
            // Only a name starting with "Android" gives 1; any other name, or none, gives 0, which
            // stays cached too.
            platformCode = (name != null && name.startsWith("Android")) ? 1 : 0;
        }
        return platformCode;
    }

    public static int getPlatformType() {
        return getPlatformCode();
    }

    public static int getPlatformId() {
        return getPlatformCode();
    }

    public static int getDeviceType() {
        return getPlatformCode();
    }

    public static int getFormFactor() {
        return getPlatformCode();
    }

    public static int getRenderMode() {
        return getPlatformCode();
    }

    /** iOS and Windows Phone run the native touch UI with view transitions. */
    public static boolean isTouchPlatform() {
        int code = getPlatformCode();
        return code >= 2 && code <= 4;
    }

    public static boolean isTouchDevice() {
        return getResources().getConfiguration().touchscreen != Configuration.TOUCHSCREEN_NOTOUCH;
    }

    /** A tablet-size screen (at least 600dp on its shorter side), which gets the multi-pane layouts. */
    public static boolean isHighDensity() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether a width x height screen keeps the multi-pane layout in both orientations. */
    public static boolean supportsMode(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        // Pixels divided by density give dp: 1200 x 1920 at density 2.0 is 600 dp on the shorter
        // side, just enough. A density of zero or less counts as 1.
        return Math.min(width, height) / (density > 0 ? density : 1f) >= 600;
    }

    public static boolean isLandscape(int width, int height) {
        return width > height;
    }

    /** True for portrait: not wider than high. */
    public static boolean isOrientation(int width, int height) {
        // A square screen counts as portrait here and not as landscape.
        return width <= height;
    }

    /** Screen diagonal in sixteenths of an inch. */
    public static int getDensity() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (dm.xdpi <= 0 || dm.ydpi <= 0) {
            return 0;
        }
        // Each side is taken in inches, then the diagonal: 1080 x 1920 pixels at 480 dpi are 2.25
        // by 4.0 inches, a 4.59 inch diagonal, which gives 73 after multiplying by 16 and
        // truncating.
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return (int) (Math.sqrt(w * w + h * h) * 16);
    }

    public static int getScalingPercent() {
        try {
            // A missing property also makes parseInt throw NumberFormatException, so absent and
            // malformed values both give 100.
            return Integer.parseInt(getProperty("mobiledesigner.display.scaling.percent"));
        } catch (NumberFormatException e) {
            return 100;
        }
    }

    public static String getFirmwareString() {
        return getProperty("mobiledesigner.device.firmware");
    }

    /** Major version of the firmware, e.g. 14 for "14.1"; osVersion when it can't be read. */
    public static int getOsVersion() {
        String firmware = getFirmwareString();
        int end = 0;
        // Counts leading digits only; a null firmware string leaves end at 0.
        while (firmware != null && end < firmware.length() && Character.isDigit(firmware.charAt(end))) {
            end++;
        }
        // No leading digit gives osVersion; a digit run too long for an int makes parseInt throw.
        return (end == 0) ? osVersion : Integer.parseInt(firmware.substring(0, end));
    }

    public static String getDeviceName() {
        return getProperty("mobiledesigner.device.name");
    }

    public static String getDeviceUid() {
        return (xyzApplicationImpl.instance != null) ? getProperty("mobiledesigner.device.uid") : "";
    }

    /** Locale as language_country, e.g. "en_US". */
    public static String getLocale() {
        return getProperty("microedition.locale");
    }

    /** Sent as the device's camera type: 1 when the device has a camera, else 0. */
    public static int getBatteryLevel() {
        return (xyzApplicationImpl.instance != null
                && xyzApplicationImpl.instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) ? 1 : 0;
    }
}
