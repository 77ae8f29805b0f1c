/*
 * Collects table columns, each a ChoiceItem whose items are SessionState cells, and derives the
 * column count and relative widths from them. addColumn keeps columnCount at the largest
 * per-column sum of cell spans, starting from one. handleString parses a dash-separated width
 * spec, and getColumnWidths returns it, or equal widths totalling 100 when no spec is set or
 * parsing failed. findCell searches the cell components for one that handles a view node.
 */
package app.table;

import app.controller.LogController;
import app.docs.DocException;
import app.model.ChoiceItem;
import app.model.StringEventListener;
import app.model.UIComponent;
import app.xmlwriter.SessionState;
import ui3.ViewNode;

import java.util.Enumeration;
import java.util.Vector;

public class ColumnSet implements StringEventListener {
	private final Vector columns = new Vector();
	
	private int[] relativeWidths = null;
	
	public ColumnSet() {
	}
	
	/**
	 * Copy constructor. Deep copy, but does not use cloneable.
	 * @param copy
	 */
	public ColumnSet (ColumnSet copy) {
		// Widths are copied into a new array and each cell is rebuilt through SessionState's copy
		// constructor rather than shared; columns with no items are left out.
		relativeWidths = new int [copy.relativeWidths.length];
		System.arraycopy (copy.relativeWidths, 0, 
				relativeWidths, 0, copy.relativeWidths.length);
		
		Enumeration elm = copy.columns.elements();
		while (elm.hasMoreElements()) {
			ChoiceItem cmpElm = (ChoiceItem) elm.nextElement();
			Vector cmpCols = cmpElm.getItems();
			if (cmpCols != null) {
				Vector targetCols = new Vector();
				Enumeration stateEnum = cmpCols.elements();
				while (stateEnum.hasMoreElements()) {
					SessionState cmpSt = (SessionState) stateEnum.nextElement();
					SessionState targetSt = new SessionState (cmpSt);
					targetCols.addElement (targetSt);
				}
				String levels = cmpElm.getLabel();
				ChoiceItem targetRow = new ChoiceItem (levels, targetCols);
				// Going through addColumn recomputes columnCount for the copy.
				addColumn (targetRow);
			}
		}
	}
	
	private int columnCount = 1; // always at least one column, you know ...
	
	/**
	 * Returns the first component, in column, state and item order, whose handleEvent accepts n,
	 * or null when none does.
	 */
	public UIComponent findCell (ViewNode n) {
		UIComponent elm = null;
		Enumeration m = columns.elements();
		while (elm == null && m.hasMoreElements()) {
			ChoiceItem column = (ChoiceItem) m.nextElement();
			if (column != null && column.getItems() != null) {
				Enumeration itemEnum = column.getItems().elements();
				while (elm == null && itemEnum.hasMoreElements()) {
					SessionState session = (SessionState) itemEnum.nextElement();
					if (session != null) {
						Enumeration cellEnum = session.getItems().elements();
						while (elm == null && cellEnum.hasMoreElements()) {
									UIComponent next = (UIComponent) cellEnum.nextElement();
							if (next.handleEvent(n)) {
								elm = next;
							}
						}	
					}
				}
			}
		}
		return elm;
	}

	
	public void clear() {
		columns.removeAllElements();
		relativeWidths = null;
	}
	
	public void addColumn (ChoiceItem col) {
		columns.addElement (col);
		if (col != null) {
			Vector sessions = col.getItems();
			int colCount = 0;
			if (sessions != null) {
				Enumeration e = sessions.elements();
				while (e.hasMoreElements()) {
					SessionState elem = (SessionState) e.nextElement();
					// Cells spanning 1 and 2 give colCount 3, which raises columnCount from 1 to
					// 3; a narrower later column leaves it unchanged.
					colCount += elem.getSettings().getColumnSpan();
				}
			}
			if (columnCount < colCount) {
				columnCount = colCount;
			}
		}
		
	}

	@Override
	public void handleString (String s) {
		Vector v = new Vector();
		
		// Splits on dashes, so "30-70" yields "30" and "70".
		while (s.indexOf ("-") != -1) {
			String st = s.substring (0, s.indexOf ("-"));
			v.addElement (st);
			s = s.substring (s.indexOf ("-")+1);
		}
		v.addElement (s);
		relativeWidths = new int [v.size()];
		for (int i = 0; i < relativeWidths.length; i++) {
			try {
				relativeWidths [i] = Integer.parseInt ((String) v.elementAt (i));
			}
			catch (NumberFormatException nfe) {
				LogController.getInstance().log (2, "Could not parse relative widths of the wrapper table. Defaulting to equal widths.");
				relativeWidths = null;
				break;
			}
		}
	}

	public Vector getColumns() {
		return columns;
	}

	public int[] getColumnWidths() throws DocException {
		if (relativeWidths == null) {
			relativeWidths = new int [columnCount];
			// The remainder of the integer division goes to the last column so the widths total
			// 100: three columns give 33, 33 and 34.
			int correctedWidth = 100 / columnCount;
			for (int i = 0; i < columnCount-1; i++) {
				relativeWidths [i] = correctedWidth;
			}
			relativeWidths [columnCount-1] = 100 - correctedWidth * (columnCount -1);
		}
		else {
			// A spec longer than the column count passes and is returned whole.
			if (relativeWidths.length < columnCount) {
				throw new DocException (20, "Column width spec does not match implicit col count.");
			}
		}
		return this.relativeWidths;
	}
	
	
}
