/*
 * Keeps a window's views arranged in four panes, each with its own navigation history, and drives
 * pane transitions through the WindowHandler. In applyItems, each loaded view's key goes onto its
 * pane's history and one loaded view is chosen per pane. applyItems then recomputes the pane bit
 * mask, calls onLayoutChanged, asks the controller to transition every pane, and ends with
 * onStackChanged. A view's getHeight value serves throughout as its pane index, so it must lie
 * from 0 to 3. Subclasses supply getKey, which links views to history entries, and the layout,
 * stack, offset and transition callbacks.
 */
package app.window;

import app.controller.DeviceInfo;
import app.controller.LogController;
import app.docs.DocException;
import app.shell.EventDispatcher;
import app.ui2.ViewHandlers;
import app.window2.WindowHandler;
import ui3.HeaderScrollDisplay;
import ui3.WindowDisplay;
import view.model.AbstractView;
import view.model.View2;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public abstract class WindowObj extends WindowWrapper  {
	/**
	 * Each pane owns one bit, and the combined constants add their panes' bits, so PANE_013 is
	 * 1+2+8 = 11, comparable with getPaneFlags.
	 */
	public static final int[] PANE_BITS = {1,2,4,8};
	public static final int PANE_0 = PANE_BITS[0];
	public static final int PANE_01 = PANE_BITS[0]+PANE_BITS[1];
	public static final int PANE_02 = PANE_BITS[0]+PANE_BITS[2];
	public static final int PANE_012 = PANE_BITS[0]+PANE_BITS[1]+PANE_BITS[2];
	public static final int PANE_03 = PANE_BITS[0]+PANE_BITS[3];
	public static final int PANE_013 = PANE_BITS[0]+PANE_BITS[1]+PANE_BITS[3];
	public static final int PANE_023 = PANE_BITS[0]+PANE_BITS[2]+PANE_BITS[3];
	public static final int PANE_ALL = PANE_BITS[0]+PANE_BITS[1]+PANE_BITS[2]+PANE_BITS[3];
	private int paneFlags = 0;
	private boolean backstackEnabled = false;
	private final WindowHandler controller;	
	private final NavigationHistory[] backstacks = new NavigationHistory[4];
	
	public WindowObj(WindowData view,WindowHandler controller){
		super(view);
		this.controller = controller;
		for(int i=0;i<4;i++){
			this.backstacks[i] = new NavigationHistory();
		}
	}	
	
	// Wrapping builds each view's page elements; a failing one throws DocException.
	public static ViewHandlers wrapAll(ViewHandlers window,WindowData view) throws DocException {
		// Returns the same handlers it was given; if one wrap throws, views not yet enumerated
		// stay unwrapped.
		Hashtable allitems = view.getViews();
		for(Enumeration e = allitems.elements();e.hasMoreElements();){
			(((AbstractView)e.nextElement())).wrap(window);
		}
		return window;
	}
	
	//builds the bit mask of panes that hold a loaded view
	private void updatePaneFlags(Hashtable indexedByPane){
		// Reset first so the sum reflects only this call; loaded views in panes 0 and 2 give 1+4 =
		// 5, equal to PANE_02.
		paneFlags = 0;
		for(int pane=0;pane<4;pane++){
			View2 v = (View2)indexedByPane.get(new Integer(pane));
			int actual = ((v != null) && (v.isLoaded()))?PANE_BITS[pane]:0;
			paneFlags = actual+paneFlags;
		}
	}
	
	/**
	 * Keys views by pane; when two share a pane, the one enumerated later wins.
	 */
	private Hashtable indexByPane(Hashtable allitems){
		Hashtable indexedByPane = new Hashtable();
		for(Enumeration e = allitems.elements();e.hasMoreElements();){
			View2 v = ((View2)e.nextElement());
			indexedByPane.put(new Integer(v.getHeight()),v);
		}
		return indexedByPane;
	}
	
	public View2 findItem(String matchname){
		// Views are keyed by name; a null model or view table yields null, and a null name makes
		// Hashtable.get throw.
		return ((this.getModel() != null)&&(this.getModel().getViews() != null))?(View2)this.getModel().getViews().get(matchname):null;	
	}
	
	/**
	 * Returns the model current before the swap; applyItems runs while getModel still returns it,
	 * and only then does setWindow install the new one.
	 */
	public WindowData swapPage(WindowData model,WindowData replacement,int direction){
		WindowData filter = this.getModel();
		Hashtable view = (replacement != null)?replacement.getViews():null;
		applyItems(model.getViews(),view,direction);
		this.setWindow(model);
		return filter;
	}
	
	@Override
	public WindowDisplay getDisplay(){ return controller.getWindow(); }
	public abstract String getKey(View2 item);
	
	/**
	 * Keeps views whose key appears in names, keyed by pane rather than name; a null model gives
	 * an empty table.
	 */
	public Hashtable filterItems(Vector names){
		Hashtable namedItems = new Hashtable();
		if (this.getModel() != null){
		for(Enumeration e = this.getModel().getViews().elements();e.hasMoreElements();){
			View2 view = (View2)e.nextElement();
			if (names.contains(getKey(view))) namedItems.put(new Integer(view.getHeight()),view);
		}
		}
		return namedItems;
	}
	
	public abstract void onOffsetChanged(int x,int y);
	public abstract void onTransition(int fromPane,int toPane,boolean onChangedView,int direction);
	
	/**
	 * Replaces each of the four histories with a new one built from the source's history for the
	 * same pane.
	 */
	public void copyStacksFrom(WindowObj src){
		for(int i=0;i<4;i++){
			this.backstacks[i] = new NavigationHistory(src.backstacks[i]);
		}
	}
	
	public abstract void onLayoutChanged(Hashtable namedItems);	
	
	public void applyItems(Hashtable allitems,Hashtable supplementaryItems,int direction){
		// Supplementary views are placed first, so they keep their pane even when this model has a
		// loaded view there.
		Hashtable indexedByPane = (supplementaryItems != null)?indexByPane(supplementaryItems):new Hashtable();
		for(Enumeration e = allitems.elements();e.hasMoreElements();){
			View2 v = ((View2)e.nextElement());
			Integer pane = new Integer(v.getHeight());
			// A view records a history step if loaded or among the supplementary views; a
			// getHeight outside 0 to 3 fails here with an index error.
			if ((v.isLoaded())||(supplementaryItems != null &&supplementaryItems.contains(v))) backstacks[v.getHeight()].navigate(getKey(v),direction);
			if ((v.isLoaded())&&(indexedByPane.get(pane) == null)) indexedByPane.put(pane,v);
		}
		updatePaneFlags(indexedByPane);
		onLayoutChanged(indexedByPane);
		// All four panes are visited; an empty pane gets a null layout and direction 0.
		for(int pane=0;pane<4;pane++){
			View2 item = (View2)indexedByPane.get(new Integer(pane));
			HeaderScrollDisplay cmp = null;
			int actualDirection = 0;
			if ((item != null)&&(item.isLoaded()))
			{
				cmp = item.getLayout();
				//the transition of each pane depends on the pane and the requested direction
				switch(item.getHeight()){
					// Panes 0 and 2 map direction 0 to 3 and 2 to 0, taking any other from the
					// view's getWidth; panes 1 and 3 always get 0.
					case 0:
						switch(direction){
							case 0:actualDirection=3;break;
							case 2:actualDirection=0;break;
							default: actualDirection = item.getWidth();break;//otherwise set from field
						}
						break;
					case 1:
					case 3:
						switch(direction){
							case 2:actualDirection=0;break;
							default:actualDirection = 0;break;
						}
						break;
					case 2:
						switch(direction){
							case 0:actualDirection=3;break;
							case 2:actualDirection=0;break;
							default: actualDirection = item.getWidth();break;//otherwise set from field
						}
						break;
					
				
				}
			}
			controller.transitionToView(cmp,actualDirection,pane);
		}
		onStackChanged(indexedByPane);
	}
	
	@Override
	public void attach(ViewHandlers window){
		super.attach(window);
		// The controller releases its window, then each history is cleared and dropped; a slot
		// already null only logs, so a repeated call does not throw.
		if (this.controller != null){
			this.controller.releaseWindow();
		}
		for(int i=0;i<4;i++){
			if (this.backstacks[i] != null){
				this.backstacks[i].clear();
				this.backstacks[i] = null;
			}
			else {
				LogController.getInstance().log(LogController.WARNING,"WindowObj.dispose(): backstack controller of pane "+i+" is null already.");
				
			}
		}
	}

	public void addItem(ViewHandlers window,View2 item){
		item.wrap(window);
		// A view with the same name replaces the earlier entry.
		this.getModel().getViews().put(item.getName(),item);
	}
	
	public void setItemsEnabled(boolean enabled){
		if (this.getModel() != null){
			Hashtable allitems = this.getModel().getViews();
			if (allitems != null){
				for(Enumeration e = allitems.elements();e.hasMoreElements();){
					((View2)e.nextElement()).setVisible(enabled);
				}
			}
		}
	}

	public void setOffset(int x,int y){
		for(Enumeration e = getModel().getViews().elements();e.hasMoreElements();){
			((View2)e.nextElement()).setBounds(x,y);
		}
		onOffsetChanged(x,y);
	}
	
	public abstract void onStackChanged(Hashtable namedItems);
	public void setBackstackEnabled(boolean enabled){this.backstackEnabled=enabled;}
	/**
	 * Returns the view matching the top of that pane's history, or null.
	 */
	public View2 getPaneItem(int pane){ return (View2)this.getBackstackItems().get(new Integer(pane)); }
	
	public int getPaneFlags(){return paneFlags;}
	public WindowData getModel(){return (WindowData)super.getWindow();}
	public WindowHandler getController(){return this.controller;}
	public void refresh(){ if (getModel() != null)getModel().refreshViews(); }
	public boolean hasItems(){ return (getModel() != null)&&(getModel().getViews() != null)&&(getModel().getViews().size() > 0); }
	public boolean isBackstackEnabled(){return this.backstackEnabled;}
	
	public void maybeRestoreBackstack() throws DocException {
		// Runs only on high density devices, and only when the backstack has been enabled. The
		// relayout builds page elements, whose failures arrive as DocException.
		if ((DeviceInfo.isHighDensity())&&(isBackstackEnabled())){
			// Passes the screen width and height in the two pane arguments, flagging a changed
			// view with direction 0.
			onTransition(EventDispatcher.screenWidth,EventDispatcher.screenHeight,true,0);
		}
	}
	
	public Hashtable getBackstackItems(){
		Vector stackitems = new Vector();
		// Takes the top entry of each history; only model views whose key matches one are
		// returned, keyed by pane.
		for(int i=0;i<4;i++) stackitems.addElement(this.backstacks[i].peek());
		return filterItems(stackitems);
	}	
	public Hashtable getTopItems(){
		Vector stackitems = new Vector();
		// Like getBackstackItems, but uses the entry just below each top.
		for(int i=0;i<4;i++) stackitems.addElement(this.backstacks[i].peekPrevious());
		return filterItems(stackitems);
	}

}
