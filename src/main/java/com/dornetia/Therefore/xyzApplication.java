/*
 * Bridges Android activity callbacks to the MIDlet-style runtime. Key and touch events go to
 * Display2.current after key codes are mapped and y is shifted by the status bar height.
 * Connections are chosen by URL scheme, and menus and dialogs are delegated to WindowManager.
 * startMidlet clears static state and creates one AppBootstrap. Resume, pause and destroy forward
 * to it while it exists and the midlet is not exiting.
 */
package com.dornetia.Therefore;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import http.Connection;
import http.HttpConnectionImpl;
import http.HttpException;
import http.HttpsConnectionImpl;

import java.io.IOException;

import obverix.microedition.midlet.AbstractMidlet;
import obverix.microedition.midlet.xyzApplicationImpl;

import app.shell.AppBootstrap;

import ui2.BaseScreen;
import ui2.Display2;
import ui2.SurfaceCanvasView;
import ui3.WindowManager;

public class xyzApplication extends xyzApplicationImpl {

    /**
     * Null until startMidlet runs, and null again after a successful releaseSession; the session
     * methods do nothing while it is null.
     */
    public AppBootstrap sessionManager;
    public Handler handler = new Handler();
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Volume and menu keys, and every key while Display2.current is null, go to the platform,
    	// which keeps volume changes and the options menu working.
    	if (Display2.current == null || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_MENU ) {
    		return super.onKeyDown(keyCode, event);
    	} else {
    		// Repeat count 0 is the first press; later auto-repeat events become keyRepeated.
    		if (event.getRepeatCount() == 0) {
    			Display2.current.keyPressed(mapKeyCode(keyCode));
    		} else {
    			Display2.current.keyRepeated(mapKeyCode(keyCode));
    		}
    	}
    	// Returning true consumes the event, so default handling such as BACK closing the activity
    	// is skipped.
    	return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (Display2.current == null || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_MENU ) {
    		return super.onKeyUp(keyCode, event);
    	} else {
    		Display2.current.keyReleased(mapKeyCode(keyCode));
    	}
    	return true;
    }

	/**
	 * Last position and time at which a press or a forwarded drag was sent, used to throttle
	 * drags.
	 */
	int lastX = -1;
	int lastY = -1;
	long lastTouchTime = -1;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	if (Display2.current == null) {
    		return super.onTouchEvent(event);
    	} else {
    		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = Math.round(event.getX());
				// Subtracting the status bar height makes y relative to the area below the bar,
				// which matches the height reported by getFontSize.
				lastY = Math.round(event.getY()) - getStatusBarHeight();
				lastTouchTime = System.currentTimeMillis();
				Display2.current.pointerPressed(lastX, lastY);
				break;
			case MotionEvent.ACTION_UP:
				// Releases are never throttled, so the final position is delivered even if the
				// last move was dropped.
				Display2.current.pointerReleased(Math.round(event.getX()), Math.round(event.getY()) - getStatusBarHeight());
				break;
			case MotionEvent.ACTION_MOVE:
				int currentX = Math.round(event.getX());
				int currentY = Math.round(event.getY()) - getStatusBarHeight();

				long currentTime = System.currentTimeMillis();
				// Drag events are throttled to one per 10 ms and only sent on movement.
				if (currentTime - lastTouchTime > 10) {
					if (currentX != lastX || currentY != lastY) {
						Display2.current.pointerDragged(currentX, currentY);
						lastX = currentX;
						lastY = currentY;
						lastTouchTime = currentTime;
					}
				}
				break;
			
			// Other actions, such as cancel, fall back to the platform.
			default:
				return super.onTouchEvent(event);
			}
    	}
    	return true;
    }

    @Override
    public final boolean isKeyboardEnabled() {
        return false;
    }

    // Maps Android key codes to the MIDP key codes used by the application.
    public int mapKeyCode(int keyCode) {
        // Soft left, home and call all map to -6, the value held in cursor; soft right maps to -7.
        int cursor = -6;
        if (keyCode == KeyEvent.KEYCODE_SOFT_LEFT) {
            keyCode = cursor;
        } else if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
            keyCode = -7;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            keyCode = cursor;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            keyCode = -74;
        } else if (keyCode == KeyEvent.KEYCODE_CALL) {
            keyCode = cursor;
        } else if (keyCode == KeyEvent.KEYCODE_ENDCALL) {
            keyCode = -11;
        } else if (keyCode <= KeyEvent.KEYCODE_9) {
            keyCode = 57 - (KeyEvent.KEYCODE_9 - keyCode);
        } else if (keyCode <= KeyEvent.KEYCODE_DPAD_CENTER) {
            keyCode = KeyEvent.KEYCODE_DPAD_CENTER - keyCode - 5;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            keyCode = -70;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            keyCode = -71;
        } else if (keyCode == KeyEvent.KEYCODE_POWER) {
            keyCode = -72;
        } else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
            keyCode = -73;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            keyCode = -67;
        } else if (keyCode <= KeyEvent.KEYCODE_Z) {
            keyCode = 122 - (KeyEvent.KEYCODE_Z - keyCode);
        } else if (keyCode == KeyEvent.KEYCODE_COMMA) {
            keyCode = 44;
        } else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
            keyCode = 46;
        } else if (keyCode <= KeyEvent.KEYCODE_ALT_RIGHT) {
            keyCode = -69;
        } else if (keyCode <= KeyEvent.KEYCODE_SHIFT_RIGHT) {
            keyCode = -68;
        } else if (keyCode <= KeyEvent.KEYCODE_SPACE) {
            keyCode = 32;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            keyCode = 10;
        } else if (keyCode == KeyEvent.KEYCODE_AT) {
            keyCode = 64;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            keyCode = -75;
        }
        // Codes matched by no branch are returned unchanged.
        return keyCode;
    }

    @Override
    public Connection openConnection(String name, int mode, boolean timeouts) throws IOException {
        // The scheme is the text before the first colon, lower-cased, so HTTPS: also selects the
        // HTTPS implementation.
        int ix = name.indexOf(':');
        if (ix != -1) {
            String scheme = name.substring(0, ix).toLowerCase();
            if (scheme.equals("http")) {
                return new HttpConnectionImpl(name, mode, timeouts);
            } else if (scheme.equals("https")) {
                return new HttpsConnectionImpl(name, mode, timeouts);
            } else if (scheme.equals("sensor")) {
                // The sensor, sms, push and file schemes are refused with HttpException, as is any
                // other scheme or a name with no colon.
                throw new HttpException();
            } else if (scheme.equals("sms") || scheme.equals("push")) {
                throw new HttpException();
            } else if (scheme.equals("file")) {
                throw new HttpException();
            }
        }
        throw new HttpException();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeSession();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu m) {
    	// Rebuilding through onCreateOptionsMenu each time keeps the menu in step with
    	// WindowManager.
    	return onCreateOptionsMenu(m);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {     
    	return WindowManager.buildMenu(m);	    
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	return WindowManager.onMenuItemSelected(item);
    }

    @Override
    public Dialog onCreateDialog(int id) {
    	return WindowManager.takeDialog(id);
    }
    
    @Override
    protected void onPause() {
        // isPaused is final and returns false here, so this always takes the pause branch.
        if (isPaused()) {
            releaseSession();
        } else {
            pauseSession();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        releaseSession();
        super.onDestroy();
    }

    @Override
    public final boolean isPaused() {
        return false;
    }

    @Override
    public final boolean isStorageAvailable() {
        return false;
    }

    @Override
    public final boolean isRotationAllowed() {
        return true;
    }

    @Override
    public boolean isDisplayReady() {
        return true;
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }


    @Override
    public final int getCanvasWidth() {
        return 180000;
    }

    @Override
    public final int getCanvasHeight() {
        return 2;
    }

    @Override
    public final int getColorDepth() {
        return 2;
    }

    @Override
    public final int getColorCount() {
        return getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public final int getFontSize() {
        // Display height minus the status bar, the same area in which touch y values are measured.
        return getWindowManager().getDefaultDisplay().getHeight() - getStatusBarHeight();
    }

    public void initSession() {
    	AppInitializer.initAll();
    }

    @Override
    public void startMidlet() {
        // Runs only once per bootstrap; repeated calls while a session exists do nothing.
        if (sessionManager == null) {
            // Static fields survive the activity within one process, so the previous screen and
            // midlet references are cleared before the new session.
            Display2.instance = null;
            Display2.current = null;
            BaseScreen.pending = null;
            BaseScreen.suppressed = false;
            AbstractMidlet.app = this;
            AbstractMidlet.exiting = false;
            AbstractMidlet.current = null;
            // initAll runs before AppBootstrap is constructed, so the bootstrap starts on module
            // state that has been reset.
            initSession();
            SurfaceCanvasView.directDraw = false;
            sessionManager = new AppBootstrap();
        }
    }

    public void releaseSession() {
        // If release throws, sessionManager stays set, so startMidlet will not build a new
        // session.
        if (sessionManager != null && !AbstractMidlet.exiting) {
            try {
                sessionManager.release(true);
                sessionManager = null;
            } catch (Exception e) {
            }
        }
    }

    public void resumeSession() {
        if (sessionManager != null && !AbstractMidlet.exiting) {
            try {
                sessionManager.resume();
            } catch (Exception e) {
               // Unlike pause and release, a failed resume prints its stack trace.
               e.printStackTrace();
            }
        }
    }

    public void pauseSession() {
        if (sessionManager != null && !AbstractMidlet.exiting) {
            try {
                sessionManager.pause();
            } catch (Exception e) {
            }
        }
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes the hardware volume keys adjust music volume; onKeyDown leaves those keys to the
		// platform.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		super.onCreate(savedInstanceState);
	}
}
