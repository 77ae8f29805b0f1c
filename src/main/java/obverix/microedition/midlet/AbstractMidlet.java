/*
 * Maps the MIDlet lifecycle onto an Android activity: resume, pause and release call startApp,
 * pauseApp and destroyApp, which run the subclass hooks. The shared BaseScreen.suppressed flag
 * marks the paused state, so repeated pause calls run onPause once until a start clears the flag.
 * The static current field records the first midlet started.
 */
package obverix.microedition.midlet;

import ui2.BaseScreen;
import ui2.Display2;

public abstract class AbstractMidlet {
    public static xyzApplicationImpl app;

    public static boolean exiting = false;

    public static AbstractMidlet current;
    
    /**
     * Turns a resource path into a raw resource id in the app's package; for example /1Logo.png
     * becomes xyz_1logo_png. getIdentifier returns 0 when no such resource exists.
     */
    public static int getResourceId(String resId) {
        if (resId.startsWith("/")) {
            resId = resId.substring(1);
        }

        char c = resId.charAt(0);
        if (c >= '0' && c <= '9') {
            resId = "xyz_" + resId;
        }

        resId = resId.toLowerCase().replaceAll("[^a-z0-9_]", "_");

        return app.getResources().getIdentifier(app.getPackageName() + ":raw/" +
            resId, null, null);
    }
    
    protected AbstractMidlet() {
    }
    
    protected abstract void onPauseChanged(boolean paused);

    public void setPaused(boolean paused) {
        // Setting the flag first lets the next startApp call onResume again.
        BaseScreen.suppressed = true;
        onPauseChanged(paused);
    }
    
    protected abstract void onResume() ;    
    
    protected abstract void onPause();
    

    private Display2 display;
    
    public Display2 getDisplay() {
        if (display == null) {
            display = new Display2();
        }
        return display;
    }

    public final void exit() {
        exiting = true;
        app.finish();
    }
    
    public void startApp() {
        // The first start always resumes; later starts resume only after a pause has set the flag.
        if (current == null) {
            current = this;
            onResume();
        } else if (BaseScreen.suppressed) {
            BaseScreen.suppressed = false;
            onResume();
        }
    }
    
    public void pauseApp() {
        if (!BaseScreen.suppressed) {
            BaseScreen.suppressed = true;
            onPause();
        }
    }

    /**
     * Ends the midlet for good: the pause change stops the screen and exits. It never refuses,
     * whatever unconditional says.
     */
    public void destroyApp(boolean unconditional) throws MidletException {
        setPaused(true);
    }

    /**
     * The activity's session calls: onResume, onPause and onDestroy land on startApp, pauseApp
     * and destroyApp.
     */
    public void resume() {
        startApp();
    }

    public void pause() {
        pauseApp();
    }

    public void release(boolean unconditional) throws MidletException {
        destroyApp(unconditional);
    }
    
}
