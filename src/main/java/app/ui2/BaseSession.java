/*
 * Session handler that is always idle and does nothing on close. It releases the view before a
 * push and closes all of the owner's windows before a pop; both then return the view's swapPage
 * result.
 */
package app.ui2;

import app.window.WindowData;
import app.window.WindowObj;

public class BaseSession extends ViewActionBase {
	public UiController owner;

	public BaseSession(UiController owner) {
		super(owner);
		this.owner = owner;
	}
	
	@Override
	public boolean isIdle() {
		return true;
	}

	@Override
	public void doClose(WindowObj view) {
	}

	@Override
	public WindowData doPush(WindowObj view, WindowData data, WindowData old, int type) {
		// release view
		owner.releaseView(view);
		// push new page
		return view.swapPage(data, old, type);
	}
	@Override
	public WindowData doPop(WindowObj view, WindowData data, WindowData old, int type) {
		// close all windows
		owner.closeAllWindows();
		return view.swapPage(data, old, type);
	}

}
