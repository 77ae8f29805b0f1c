/*
 * Wraps a ViewSource and forwards name and type lookups to it; a static factory also builds native
 * window displays by type number.
 */
package app.window;

import app.platform.Util;
import app.ui2.ViewHandlers;
import ui3.WindowDisplay;

public abstract class WindowWrapper implements PanelViewSource {
	private ViewSource window;
	
	public WindowWrapper(ViewSource window) {
		this.window = window;
	}
	
	public static WindowDisplay createWindowObject(final int type) {
		WindowDisplay window = null;
		
		// Type 0 and any unknown type get a plain WindowDisplay, so DisplayWindow's type 1 does
		// too. Types 2 and 3 get a ui3 dialog, with scrolling locked only for 3.
		switch(type) {
		case 0:
			window = new WindowDisplay(Util.nextId());
			window.scrollLocked = false;
			break;
		case 2:
			window = new ui3.DialogWindow(Util.nextId());
			window.scrollLocked = false;
			break;
		case 3:
			window = new ui3.DialogWindow(Util.nextId());
			window.scrollLocked = true;
			break;
		default:
			//use main windowobj as fallback.
			window = new WindowDisplay(Util.nextId());
			break;
		}

		return window;
	}

	public void setWindow(ViewSource window) {
		this.window = window;
	}

	@Override
	public void attach(ViewHandlers parent) {
		// The wrapped window is attached once and then dropped, so getName and getType need
		// setWindow to be called again first.
		if(window != null)
			window.attach(parent);
		window = null;
	}
	
	@Override
	public String getName() {
		return window.getName();
	}
	
	@Override
	public int getType() {
		return window.getType();
	}

	public ViewSource getWindow() {
		return window;
	}

}
