/*
 * Event screen that keeps a list of ChildInsertListener objects and forwards every acceptChild
 * call to each of them. Add, remove and clear lock the listener Vector, and clearListeners also
 * disposes the ApplicationController singleton that createDisplay initialises with this screen.
 * Pointer-move notifications are passed on to ApplicationController.orientationChanged.
 * describeEvent turns event codes into readable names.
 */
package app.shell;

import app.controller.ApplicationController;
import app.controller.DeviceInfo;
import app.game.EventScreen;
import app.game.GameLoop;
import ui3.ChildInsertListener;
import ui3.HeaderScrollDisplay;
import ui3.ViewNode;
import ui3.WindowDisplay;
import ui3.WindowManager;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Game screen that forwards view events to registered listeners.
 *
 */
public class EventDispatcher extends EventScreen {
	
	final Vector listeners = new Vector();

	/**
	 * Codes listed here get fixed names; any other code is named by WindowManager.eventName.
	 */
	public static String describeEvent(int eventCode) {
		String s;
		switch(eventCode) {
			case 16777717 : s = "CLOSE_CAMERA"; break;
			case 16777916 : s = "BACK_BTN_QUIT_PRESSED"; break;
			case 16777319 : s = "BACK_BTN_PRESSED"; break;
			case 16777816 : s = "SEND_TRIGGERED"; break;
			case 16777616 : s = "DOCACTION_TRIGGERED"; break;
			case 16777320 : s = "COMBO_TRIGGERED"; break;
			case 16777322 : s = "DOCVIEW_TRIGGERED"; break;
			case 16777318 : s = "CONNECT_BTN_PRESSED"; break;
			case 16777317 : s = "SENDFORM_TRIGGERED"; break;
			case 16777416 : s = "HANDLE_EXCEPTION"; break;
			case 16777716 : s = "CAMERA_RETURNED"; break;
			
				
			case 16777217 : s = "CONNECTION_CANCELLED"; break;
			case 16777218 : s = "NO_ROUTE_TO_HOST"; break;
			case 16777219 : s = "CONNECT_SUCCESS"; break;
			case 16777220 : s = "CONNECT_FAILED"; break;
			case 16777221 : s = "SENDFORM_SUCCESS"; break;
			case 16777222 : s = "SENDFORM_FAILED"; break;
			case 16777223 : s = "GETDOC_SUCCESS"; break;
			case 16777224 : s = "GETDOC_FAILED"; break;
			case 16777225 : s = "GETCOMBODATA_SUCCESS"; break;
			case 16777226 : s = "GETCOMBODATA_FAILED"; break;
			case 16777227 : s = "UPLOAD_LOG_SUCCESS"; break;
			case 16777228 : s = "UPLOAD_LOG_FAILED"; break;
			case 16777229 : s = "ARCHIVE_PROGRESS_SUCCESS"; break;
			case 16777230 : s = "ARCHIVE_PROGRESS_FAILED"; break;
			case 16777516 : s = "DISPLAY_PROGRESS"; break;
			case 16777231 : s = "SEND_DOC_SUCCESS"; break;
			case 16777232 : s = "SEND_DOC_FAILED"; break;
			case 16777233 : s = "SEND_END_DOC_SUCCESS"; break;
			case 16777234 : s = "SEND_END_DOC_FAILED"; break;
			case 1048576 : s = "EVT_TRIGGER_HTTP_SUCCESS"; break;
			case 1048577 : s = "EVT_TRIGGER_HTTP_FAIL"; break;
			case 16777321 : s = "GETDOC_TRIGGERED_BY_COMMAND"; break;
			case 16778016 : s = "ORIENTATION_CHANGED"; break;
		
			default : s = WindowManager.eventName(eventCode);
		}
		return s;
	}
	
	public static Thread getMainThread() {
		return GameLoop.gameThread;
	}

	public void addListener(ChildInsertListener listener) {
		synchronized (listeners) {
			listeners.addElement(listener);
		}
	}
	
	@Override
	public boolean acceptChild(ViewNode window, int eventCode) {
		// Every listener is called in registration order and its result is ignored; the method
		// returns true however many listeners exist, including none.
		Enumeration el = listeners.elements();
		while(el.hasMoreElements()) {
			ChildInsertListener l = (ChildInsertListener)el.nextElement();
			l.acceptChild(window, eventCode);
		}
		return true;
	}

	public void removeListener(ChildInsertListener listener) {
		synchronized (listeners) {
			listeners.removeElement(listener);
		}
	}

	/**
	 * Invoked when an orientation change happens. The dimension also provides the orientation.
	 */
	@Override
	public void onPointerMove(int width, int height) {
		// The base handling runs before the controller hears of the new width and height.
		super.onPointerMove(width, height);
		// Only on touch platforms with high density is a throwaway HeaderScrollDisplay built and
		// its height read before the controller is notified.
		if(DeviceInfo.isTouchPlatform() && DeviceInfo.isHighDensity()) {
			new HeaderScrollDisplay(-1).getHeight();
		}
		// when screen orientation changes, current window changes dimensions: get the notification and resize
		ApplicationController.orientationChanged(width, height);
	}


	@Override
	public WindowDisplay createDisplay() {
		// Initialises the application controller with this screen before the current window's
		// display is obtained.
		ApplicationController.getInstance().init(this);
		// Returns the display of whatever window the controller reports as current right after
		// init.
		return ApplicationController.getInstance().getCurrentWindow().getDisplay();
	}


	public void clearListeners() {
		synchronized (listeners) {
			listeners.removeAllElements();
		}
		// Disposal follows emptying the list, so no listener remains registered on a disposed
		// controller; AppBootstrap calls this on pause changes.
		ApplicationController.getInstance().dispose();
	}
}
