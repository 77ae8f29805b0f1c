/*
 * Holds a table's rows, its column widths and two kinds of listeners: table-level listeners in
 * rows, and one RowListener per row in rowListeners. addRow checks a row against the column count
 * and hooks in its RowListener. removeAllRowListeners undoes this and disposes every row.
 */
package app.table;

import app.controller.LogController;
import app.docs.DocException;
import app.model.ChangeListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class TableRows {

	final Vector rows = new Vector();

	final Hashtable rowListeners = new Hashtable();

	final Vector cells = new Vector();

	boolean visible = false;

	final int[] columnWidths;

	public TableRows(int[] columnWidths) {
		this.columnWidths = columnWidths;
	}

	public void removeAllRowListeners() {
		Enumeration iter = rowListeners.keys();
		while (iter.hasMoreElements()) {
			TableRow r = (TableRow) iter.nextElement();
			try {
				// Listeners are removed before the rows are disposed, since disposing a wrapper
				// clears the owner that its removeListener reads; a failure is logged and the loop
				// goes on.
				r.removeListener((RowListener) rowListeners.get(r));
			} catch (DocException e) {
				LogController.getInstance().log(LogController.ERROR,
						"GenericTable.removeAllRowlisteners():"
								+ " could not remove row listener");
			}
		}
		rowListeners.clear();

		Enumeration iter2 = cells.elements();
		while (iter2.hasMoreElements()) {
			((TableRow) iter2.nextElement()).dispose();
		}
		cells.removeAllElements();
	}

	public void addRow(TableRow w) throws DocException {
		// A row may have fewer cells than there are column widths, but not more: with widths {50,
		// 50}, three cells throw.
		if (w.getCellCount() > columnWidths.length) {
			throw new DocException(20,
					"The number of cells exceeds the number"
							+ " of columns of the cell.");
		}

		cells.addElement(w);
		RowListener l = new RowListener(this);
		w.addListener(l);
		rowListeners.put(w, l);
	}

	public void addListener(ChangeListener lsnr) {
		if (lsnr != null) {
			rows.addElement(lsnr);
		}
	}

	public void setVisible(boolean v) {
		this.visible = v;
	}

	public Vector getCells() {
		return cells;
	}

	public void removeListener(ChangeListener lsnr) {
		if (lsnr != null) {
			rows.removeElement(lsnr);
		}
	}

	public void setAllVisible(boolean v) {
		Enumeration iter2 = cells.elements();
		while (iter2.hasMoreElements()) {
			((TableRow) iter2.nextElement()).setEnabledAll(v);
		}

	}

	public int[] getColumnWidths() {
		return columnWidths;
	}

}
