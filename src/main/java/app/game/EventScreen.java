/*
 * Turns key events into a list of key ids collected between frames, guarded by keyLock and the
 * busy flag, and hands that list to savedKeys on each paint. paint also runs a two-step startup:
 * while flags is 0 the first call draws one frame, the next loads resources, starts the window
 * manager with this screen and moves to flags 1, after which each paint ticks the window manager.
 * Resizes are posted to the window manager as KeyTask nodes that come back through onPointerMove.
 * Its list-selection and count methods report the pressed key bits and the current screen's size.
 */
package app.game;

import storage.ResourceLoader;
import ui2.BaseScreen;
import ui2.GlGraphics;
import ui2.ItemData;
import ui2.LayoutListener;
import ui3.ChildInsertListener;
import ui3.ChoiceHolder;
import ui3.ViewNode;
import ui3.WindowDisplay;
import ui3.WindowManager;

import java.util.Hashtable;

/**
 * Connects the game loop to the window manager and records pressed keys.
 */
public abstract class EventScreen extends GameCore implements LayoutListener, ChoiceHolder, ChildInsertListener {

	/**
	 * Set while activeKeys is rebuilt or swapped; each writer spins until it clears before
	 * starting.
	 */
	public boolean busy;
	private final Object keyLock = new Object();
	/**
	 * Key ids recorded since the last frame.
	 */
	public int[] activeKeys;

	/**
	 * Static, so the list from the latest paint stays readable after the screen is gone, until
	 * resetSaved.
	 */
	public static int[] savedKeys;

	public static void resetSaved() {
		savedKeys=null;
	}

	@Override
	public void setKeyState(int id, boolean down) {
		if (down) {
			synchronized (keyLock) {
			for (;;) {
				boolean aborted=busy;
				if (!aborted) {
					break;
				}
				sleepOrYield(0);
			}
			busy = true;
			// A negative id carries a negated character code, stored back as positive: onKey(97)
			// unmapped calls setKeyState(-97, true), which appends 97.
			if (id<0) {
				if (activeKeys!=null) {
					// The array grows by one entry per key, with earlier entries copied in order.
					int[] cache=new int[activeKeys.length+1];
					System.arraycopy(activeKeys, 0, cache, 0, activeKeys.length);
					activeKeys=cache;
				} else{
					activeKeys=new int[1];
				}
				activeKeys[activeKeys.length-1]=-id;
			} else {
				// A non-negative id is a bit set; every one of the 18 indices whose bit is set is
				// appended, so 0x10001 appends 0 then 7.
				for (int i=0;i < 18;i++) {
					if (isMenuHit(i, id)) {
						if (activeKeys!=null) {
							int[] cache=new int[activeKeys.length+1];
							System.arraycopy(activeKeys, 0, cache, 0, activeKeys.length);
							activeKeys=cache;
						} else{
							activeKeys=new int[1];
						}				
						activeKeys[activeKeys.length-1]=i;
					}
				}
			}
			busy = false;
			}
		}
		// Only non-negative ids reach the pending bit masks in GameCore; releases pass through for
		// them too.
		if (id >= 0) {
			super.setKeyState(id, down);
		}	}


	/**
	 * Tells whether the key bit for the given index is set in the record.
	 */
	public boolean isMenuHit(int index, final int record) {	
			// Indices outside 0–17 match nothing and fall to false.
			switch (index) {
			case 0: return (0x10000 & record) != 0;
			case 1: return (0x20000 & record) != 0;
			case 2: return (0x40000 & record) != 0;
			case 3: return (0x80000 & record) != 0;
			case 4: return (0x100000 & record) != 0;
			case 5: return (0x1000000 & record) != 0;
			case 6: return (0x2000000 & record) != 0;
			case 7: return (1 & record) != 0;
			case 8: return (2 & record) != 0;
			case 9: return (4 & record) != 0;
			case 10: return (8 & record) != 0;
			case 11: return (0x10 & record) != 0;
			case 12: return (0x20 & record) != 0;
			case 13: return (0x40 & record) != 0;
			case 14: return (0x80 & record) != 0;
			case 15: return (0x100 & record) != 0;
			case 16: return (0x200 & record) != 0;
			case 17: return (0x1000 & record) != 0;
			}
			return false;
		}

	Hashtable pendingTasks= new Hashtable();



	@Override
	public void onItemChanged(ItemData data, BaseScreen item) {
		ViewNode pendingTask=(ViewNode) pendingTasks.get(data);
		if (pendingTask!=null) {
			WindowManager.postEvent(pendingTask, 260);
		}		
	}


	@Override
	public synchronized void draw2(GlGraphics contextObject) {
	    frameCounter++;
		// Only runs with the 0x10000000 bit clear and flags nonzero; of those states only 1 does
		// any work.
		if ((flags & 0x10000000) == 0 && flags != 0) {
			switch (flags) {
			case 1:{
	            WindowManager.onStateChanged(contextObject);
	            break;
			}
			}
		}
	}

	int frameCounter;

	@Override
	public void onResize(int compX, final int compY) {
		// Handled later: the window manager calls the task's acceptChild, which forwards the size
		// to onPointerMove.
		WindowManager.postEvent(new KeyTask(this, compX, compY), -1);
	}

	@Override
	public synchronized void paint() {
		// Taken under the same lock as setKeyState, so a key arriving during the swap lands in the
		// fresh list.
		synchronized (keyLock) {
		for (;;) {
			boolean aborted=busy;
			if (!aborted) {
				break;
			}
			sleepOrYield(0);
		}
		busy = true;
		savedKeys=activeKeys;
		activeKeys = null;
		busy = false;
		}

		switch (this.flags) {
			case 0:
				// frameCounter is raised by draw2 inside drawFrame, so the setup branch runs on
				// the paint after the first drawn frame.
				if (this.frameCounter<1) {
					drawFrame();
				} else {
					ResourceLoader.instance.loadResourceMap();
					WindowManager.platform = this;
					WindowManager.start( this, false);
					WindowManager.addWindow(createDisplay());
					setFlags( 1);
				}
				break;
			case 1:
				WindowManager.tick(33);
				// Clearing frameReady stops GameCore.tick from calling drawFrame after this paint
				// while in state 1.
				frameReady=false;
				break;
		}
	}

	public abstract WindowDisplay createDisplay();

	
	
	@Override
	public void onKey(int keyCode) {
		int id = mapKey(keyCode);
		if (id == -1) {
			// Unmapped codes from 32 up to 0xfffe go in as negated character codes; below 32 they
			// are dropped.
			if (keyCode >= 32 && keyCode < 0xffff) {
				setKeyState( -keyCode, true);
			}
		} else if ((keyCode >= 48 && keyCode <= 57) || (keyCode >= 65 && keyCode <= 90) || (keyCode >= 97 && keyCode <= 122)) {
			// Codes in 48–57, 65–90 and 97–122 go in as negated codes even when they are mapped.
			setKeyState( -keyCode, true);
		} else {
			setKeyState( id, true);
		}
	}

	@Override
	public void onPointerMove(int compX, final int compY) {
		// Used as a size change here: both resize paths end in this call, which sets the shared
		// screen size and lays out the windows again.
		screenWidth = compX;
		screenHeight = compY;
		WindowManager.relayoutWindows(compX, compY);
	}

	@Override
	public boolean isSelectedAt(int index) {
		// Reflects the key bits latched for the current frame.
		return isMenuHit(index, pressedKeys);
	}

	@Override
	public void setSelectedAt(int index) {		
	}

	@Override
	public int getCount() {
		// Reports the current screen's width, or 0 when there is none.
		int vab=0;
		GameCore current=GameCore.current;
		if (current!=null) {
			vab=current.getWidth();
		}
		return vab;
	}
	
	@Override
	public int getSelection() {
		int vab=0;
		GameCore current=GameCore.current;
		if (current!=null) {
			vab=current.getVisibleHeight();
		}
		return vab;
	}

	@Override
	public void onKeyHeld(int keyCode) {
		int id = mapKey(keyCode);
		if (id == -1) {
			if (keyCode >= 32 && keyCode < 0xffff) {
				setKeyState( -keyCode, false);
			}
		} else if (keyCode >= 48 && keyCode <= 57) {
			setKeyState( -keyCode, false);
		} else {
			setKeyState( id, false);
		}	}


}
