/*
 * Abstract Android activity that hosts a midlet and emulates the MIDP runtime around it. onCreate
 * stores the activity in the static instance field, which openResource, getSystemProperty and
 * applyDisplaySize read, so those need onCreate to have run first. onStart then calls startMidlet
 * each time the activity starts. getSystemProperty answers MIDP and designer property names from
 * the device, the locale and the network state, falling back to Java system properties.
 * Orientation is kept in static fields and, on a configuration change, is either enforced or
 * turned into a new Display2 size.
 */
package obverix.microedition.midlet;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import http.Connection;

import ui2.Display2;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Locale;

public abstract class xyzApplicationImpl extends Activity {
    
    public static xyzApplicationImpl instance;
    
    /**
     * Copied from the activity in onCreate and on each configuration change; only landscape and
     * portrait count as fixed orientations.
     */
    public static int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public static boolean landscape = false;
    
    /**
     * Returned as is for the push id property, so it is null until something assigns it.
     */
    public static String pushId = null;
    
    /**
     * Looks first in the app's assets, with any leading slash removed, then falls back to a raw
     * resource named by AbstractMidlet.getResourceId, which reads AbstractMidlet.app. Returns null
     * if neither exists.
     */
    public static InputStream openResource(String resId) {
        InputStream is;

        try {
            String assetId = resId;
            if (assetId.startsWith("/")) {
                assetId = assetId.substring(1);
            }

            is = instance.getAssets().open(assetId);
            if (is != null) {
                return is;
            }
        } catch (Exception ex) {}
            
        int resourceId = AbstractMidlet.getResourceId(resId);
        if (resourceId == 0) {
            is = null;
        } else {
            is = instance.getResources().openRawResource(resourceId);
        }
        return is;
    }

    /**
     * Subtracted from the screen height when the canvas is resized.
     */
    private int statusBarHeight;
    
    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public abstract boolean isPaused();
    
    public abstract boolean isKeyboardEnabled();

    public abstract boolean isStorageAvailable();
    
    public abstract boolean isRotationAllowed();

    public abstract boolean isFullscreen();
    
    public abstract boolean isDisplayReady();
    
    public abstract int getCanvasWidth();
    
    public abstract int getCanvasHeight();
    
    public abstract int getColorDepth();

    public abstract int getColorCount();
    
    public abstract int getFontSize();
    
    public abstract Connection openConnection(String url, int timeoutOn, boolean timeoutOff) throws IOException;

    /**
     * Property names with this prefix ask whether the host name after the prefix resolves.
     */
    private static String availabilityPrefix = "mobiledesigner.domain.availability:";
    
    /**
     * Throws on a null or empty name; any name not matched below is answered by
     * System.getProperty.
     */
    public static String getSystemProperty(String property) {
        if (property == null) {
            throw new NullPointerException();
        }
        
        if (property.length() == 0) {
            throw new IllegalArgumentException();
        }
        
        String value = null;
        
        if ("microedition.io.file.FileConnection.version".equals(property)) {
            value = "1.0";
        } else if ("microedition.location.version".equals(property)) {
            // Location support is reported only when the system location service exists; otherwise
            // the value stays null.
            Object locationService = instance.getSystemService(LOCATION_SERVICE);
            if (locationService != null) {
                value = "1.0";
            }
        } else if ("microedition.encoding".equals(property)) {
            value = "ISO8859-1";
        } else if ("microedition.configuration".equals(property)) {
            value = "CLDC-1.1";
        } else if ("microedition.profiles".equals(property)) {
            value = "MIDP-2.0";
        } else if ("mobiledesigner.device.firmware".equals(property)) {
            value = Build.VERSION.RELEASE;
        } else if ("mobiledesigner.device.name".equals(property)) {
            value = Build.MODEL;
        } else if ("mobiledesigner.device.uid".equals(property)) {
            // ANDROID_ID followed by twelve hex digits, each the low four bits of a Build string's
            // length; a length of 18 gives 18 & 15 = 2, so the digit is 2.
            value = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID) +
                Integer.toString(Build.BOARD.length() & 15, 16) +
                Integer.toString(Build.BRAND.length() & 15, 16) +
                Integer.toString(Build.CPU_ABI.length() & 15, 16) +
                Integer.toString(Build.DEVICE.length() & 15, 16) +
                Integer.toString(Build.DISPLAY.length() & 15, 16) +
                Integer.toString(Build.HOST.length() & 15, 16) +
                Integer.toString(Build.ID.length() & 15, 16) +
                Integer.toString(Build.MANUFACTURER.length() & 15, 16) +
                Integer.toString(Build.MODEL.length() & 15, 16) +
                Integer.toString(Build.PRODUCT.length() & 15, 16) +
                Integer.toString(Build.TAGS.length() & 15, 16) +
                Integer.toString(Build.TYPE.length() & 15, 16) ;
        } else if ("mobiledesigner.locale".equals(property) ||
                   "microedition.locale".equals(property))
        {
            // Joins language and country with an underscore; for example, en and US give en_US.
            Locale locale = Locale.getDefault();
            value = locale != null ? locale.getLanguage() : null;
            if (value != null) {
                String country = locale.getCountry();
                if (country != null) {
                    value += '_' + country;
                }
            } else {
                value = System.getProperty(property);
            }
        } else if ("mobiledesigner.display.scaling.percent".equals(property)) {
            value = "100";
        } else if ("mobiledesigner.display.ppi".equals(property)) {
            DisplayMetrics dm = instance.getResources().getDisplayMetrics();
            // Averages the horizontal and vertical dpi and truncates; for example, 400.5 and 401.3
            // give 400.
            value = Integer.toString((int)(0.5f * (dm.xdpi + dm.ydpi)));
        } else if ("mobiledesigner.platform".equals(property) ||
                   "microedition.platform".equals(property)) 
        {
            value = "Android";
        } else if ("mobiledesigner.device.push.id".equals(property)) {
            return pushId;
        } else if ("mobiledesigner.online.availability".equals(property)) {
            // Any connected or connecting network yields true plus its kind. No network, or any
            // failure including a missing service, yields false.
            try {
                ConnectivityManager manager = (ConnectivityManager)
                        instance.getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        case ConnectivityManager.TYPE_MOBILE_MMS:
                        case ConnectivityManager.TYPE_MOBILE_SUPL:
                            value =  "true:cellular";
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            value =  "true:wifi";
                            break;
                        default:
                            value =  "true:unknown";
                            break;
                    }                    
                } else {
                    value =  "false";
                }
            } catch (Exception ex) {
                value =  "false";                
            }
        } else if (property.startsWith(availabilityPrefix)) {
            try {
                // Resolves the name on the calling thread, which blocks for the DNS lookup; an
                // unresolvable name throws and is reported as false.
                InetAddress addr = InetAddress.getByName(
                        property.substring(availabilityPrefix.length()));
                if (addr != null) {
                    value = "true";
                } else {
                    value = "false";
                }
            } catch (Exception ex) {
                value = "false";
            }
            
        } else {
            value = System.getProperty(property);
        }
        return value;
    }

    /**
     * Only acts when rotation is allowed; super is called in every case.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isRotationAllowed()) {
            requestedOrientation = getRequestedOrientation();
            // With a fixed orientation the view is checked against it. A landscape request with a
            // view no wider than tall, or a portrait request with a view no taller than wide,
            // re-requests that orientation.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            {
                landscape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

                View view = Display2.current.getView();
                if ((landscape && view.getWidth() <= view.getHeight()) ||
                    (!landscape && view.getWidth() >= view.getHeight()))
                {
                    // wrong orientation
                    if (landscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            } else {
                // Otherwise the activity rotates freely, so the new orientation is read from the
                // configuration and the display is resized.
                landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
                applyDisplaySize();
            }
        }
        
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (!isFullscreen()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        
        // Published here for the static helpers; the orientation captured next seeds the landscape
        // flag.
        instance = this;
        
        requestedOrientation = getRequestedOrientation();
        landscape = requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
    
    public abstract void startMidlet();
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // Runs on every onStart, not only the first, so startMidlet is called again each time the
        // activity comes back into view.
        startMidlet();
    }
    
    public int getStatusBarHeight() {
        return statusBarHeight;
    }
    
    /**
     * Waits, yielding the thread, until the current Display2 no longer has focus, then resizes it
     * only when no fixed orientation is requested.
     */
    public void applyDisplaySize() {
        while (Display2.current.hasFocus()) {
            Thread.yield();
        }

        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE &&
            requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            Display2.current.draw(null);

            xyzApplicationImpl app = xyzApplicationImpl.instance;
            Display display = app.getWindow().getWindowManager().getDefaultDisplay(); 
            int newWidth = display.getWidth();  
            // For example, a 1080 by 1920 display with a 63-pixel status bar gives a 1080 by 1857
            // canvas.
            int newHeight = display.getHeight() - getStatusBarHeight();

            Display2.current.setSize(newWidth, newHeight);
        }
    }
}
