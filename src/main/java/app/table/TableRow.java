/*
 * Row of table cells, each a TableWrapper. It passes listener registration on to every wrapper and
 * converts itself into a ui3.TableRow whose children are the wrappers' cell models.
 */
package app.table;

import app.docs.DocException;
import app.ios.ui.Styles;
import app.model.ChangeListener;

import java.util.Enumeration;
import java.util.Vector;

public class TableRow  {

	private final Vector wrappers = new Vector();
	private final Vector modelListeners = new Vector();
	
	/**
	 * Integer.MIN_VALUE marks that no style was given, so toModel then sets no background colour.
	 */
	private int sortKey = Integer.MIN_VALUE;
	
	public TableRow() {
	}

	public TableRow(String sortSpec, int level) {
		this.sortKey = Styles.getSizeForStyle (level, sortSpec);
	}
	
	/**
	 * Each wrapper is disposed, which detaches its stored listeners, before the list is emptied;
	 * the row is left with zero cells.
	 */
	public void dispose() {
		Enumeration e = wrappers.elements();
		while (e.hasMoreElements()) {
			((TableWrapper) e.nextElement()).dispose();
		}
		wrappers.removeAllElements();
	}

	public void addWrapper (TableWrapper wp) {
		wrappers.addElement (wp);
	}

	public void setEnabledAll(boolean en) {
		Enumeration iter = wrappers.elements();
		while (iter.hasMoreElements()) {
			TableWrapper w = (TableWrapper) iter.nextElement();
			if (w != null) w.setAllEnabled (en);
		}
	}


	public int getCellCount() {
		return wrappers.size();
	}

	public Vector getWrappers() {
		return wrappers;
	}

	public void addListener (ChangeListener l) {
		// Only a non-null listener is stored here, but every call still reaches each wrapper.
		if (l != null) modelListeners.addElement(l);
		
		Enumeration iter = getWrappers().elements();
		while (iter.hasMoreElements()) {
			TableWrapper me = (TableWrapper) iter.nextElement();
			me.addListener (l);
		}
	}
	
	public void removeListener(ChangeListener l) throws DocException {
		if (l != null) {
			modelListeners.removeElement(l);
		}
		Enumeration iter = getWrappers().elements();
		while (iter.hasMoreElements()) {
			TableWrapper me = (TableWrapper) iter.nextElement();
			me.removeListener (l);
		}
		
	}
	
	public ui3.TableRow toModel() {
		ui3.TableRow result = new ui3.TableRow (-1);
		
		Enumeration iter = getWrappers().elements();
		while (iter.hasMoreElements()) {
			TableWrapper tw = (TableWrapper) iter.nextElement();
			result.addChild (tw.buildModel());
			// The cell padding, as list entries take it; set only when the row has at least one wrapper.
			result.setPadding (Styles.getLineCount());
		}
		
		// The value derived from the style and level in the constructor becomes the background
		// colour.
		if (sortKey != Integer.MIN_VALUE) {
			result.setBackgroundColor (sortKey);
		}

		return result;
	}
}
